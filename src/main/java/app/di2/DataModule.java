/*
 * Holds the constructors for the data layer: for each feature it builds a local store, a remote
 * store and a repository made from them. All remote stores except the tips fetcher wrap the
 * Retrofit-generated GPSServerAPI. Every method calls new and keeps no state, so callers decide
 * how instances are shared. The factories in this package call these methods on a DataModule they
 * receive, and the Companion exposes one static instance. Repositories take their stores as
 * arguments, so the stores must be built first.
 */
package app.di2;

import android.content.Context;
import app.gps.api.AreaApi;
import app.gps.api.AreaApiImpl;
import app.gps.api.AreaListStore;
import app.gps.api.AreaListStoreImpl;
import app.gps.api.FastMotionClient;
import app.gps.api.GpsApi;
import app.gps.api.GpsBatteryApi;
import app.gps.api.GpsBatteryApiImpl;
import app.gps.api.IxmeRel;
import app.gps.api.GpsPeriodUpdater;
import app.gps.api.GpsServerPeriodUpdater;
import app.gps.api.GpsUserApi;
import app.gps.api.MapStateStore;
import app.gps.api.PreferenceMapState;
import app.gps.api.PurchasedGpsPrefs;
import app.gps.api.PurchasedGpsStore;
import app.gps.api.S3TipsFetcher;
import app.gps.api.SessionState;
import app.gps.api.SessionStateImpl;
import app.gps.api.SharedUserPreferences;
import app.gps.api.TipsFetcher;
import app.gps.api.TipsPreferences;
import app.gps.api.TipsStore;
import app.gps.api.UserApiImpl;
import app.gps.api.UserPreferences;
import app.gps.store.AreaRepository;
import app.gps.store.AreaRepositoryImpl;
import app.gps.store.BatteryRemoteSource;
import app.gps.store.BatteryRemoteSourceImpl;
import app.gps.store.CameraStore;
import app.gps.store.CameraStoreImpl;
import app.gps.store.ExtendGpsRepository;
import app.gps.store.ExtendGpsRepositoryImpl;
import app.gps.store.FastMotionRemoteSourceImpl;
import app.gps.store.GpsRemoteSource;
import app.gps.store.GpsRepositoryImpl;
import app.gps.store.TipsRepository;
import app.gps.store.TipsRepositoryImpl;
import app.gps.store.UserRepository;
import app.gps.store.UserRepositoryImpl;
import aldatix.gpsandroid.infra.api.GPSServerAPI;

public class DataModule {

    /**
     * Entry point to the shared instance. Its private constructor means this is the only
     * Companion.
     */
    public static final Companion Companion = new Companion();

    /**
     * Created when the class is initialized; getInstance returns this same object on every call.
     */
    private static final DataModule instance = new DataModule();

    public static final class Companion {
        private Companion() {
        }

        public final DataModule getInstance() {
            return instance;
        }
    }

    public final AreaListStore createLocalStore() {
        return new AreaListStoreImpl();
    }

    public final AreaApi createRemoteStore(GPSServerAPI gpsServerAPI) {
        return new AreaApiImpl(gpsServerAPI);
    }

    /**
     * Needs the results of createLocalStore and createRemoteStore, so both are built before this.
     */
    public final AreaRepository createRepository(AreaListStore localStore,
            AreaApi remoteStore) {
        return new AreaRepositoryImpl(localStore, remoteStore);
    }

    public final GpsBatteryApi createRemoteStoreTwo(GPSServerAPI gpsServerAPI) {
        return new GpsBatteryApiImpl(gpsServerAPI);
    }

    /**
     * Wraps only the battery API from createRemoteStoreTwo; no local store is involved.
     */
    public final BatteryRemoteSource createRemoteRepository(GpsBatteryApi remoteStore) {
        return new BatteryRemoteSourceImpl(remoteStore);
    }

    public final MapStateStore createContextStore(Context context) {
        return new PreferenceMapState(context);
    }

    /**
     * The CameraStore built here is taken by most use-case methods in UseCaseModule.
     */
    public final CameraStore createLocalRepository(MapStateStore localStore) {
        return new CameraStoreImpl(localStore);
    }

    public final app.gps.api.FastMotionApi createApiStore(GPSServerAPI gpsServerAPI) {
        return new FastMotionClient(gpsServerAPI);
    }

    /**
     * Together with createApiStore, gives the FastMotionRemoteSource that createFastMotionUseCase
     * accepts.
     */
    public final app.gps.store.FastMotionRemoteSource createApiRepository(app.gps.api.FastMotionApi remoteStore) {
        return new FastMotionRemoteSourceImpl(remoteStore);
    }

    public final SessionState createStore() {
        return new SessionStateImpl();
    }

    public final GpsApi createServerStore(GPSServerAPI gpsServerAPI) {
        return new IxmeRel(gpsServerAPI);
    }

    /**
     * SessionState is the local half and GpsApi the remote half. The result is the GpsRemoteSource
     * that the GPS, trip and area use cases accept.
     */
    public final GpsRemoteSource createGpsRepository(SessionState localStore,
            GpsApi remoteStore) {
        return new GpsRepositoryImpl(localStore, remoteStore);
    }

    public final PurchasedGpsStore createPrefsStore(Context context) {
        return new PurchasedGpsPrefs(context);
    }

    /**
     * The result is the remote half passed to createPurchaseRepository.
     */
    public final GpsPeriodUpdater createPrefsRemoteStore(
            GPSServerAPI gpsServerAPI) {
        return new GpsServerPeriodUpdater(gpsServerAPI);
    }

    public final ExtendGpsRepository createPurchaseRepository(PurchasedGpsStore localStore,
            GpsPeriodUpdater remoteStore) {
        return new ExtendGpsRepositoryImpl(localStore, remoteStore);
    }

    public final TipsStore createTipsLocalStore(Context context) {
        return new TipsPreferences(context);
    }

    /**
     * The only remote store here that takes no GPSServerAPI.
     */
    public final TipsFetcher createTipsRemoteStore() {
        return new S3TipsFetcher();
    }

    public final TipsRepository createTipsRepository(TipsStore localStore,
            TipsFetcher remoteStore) {
        return new TipsRepositoryImpl(localStore, remoteStore);
    }

    public final UserPreferences createSettingsLocalStore(Context context) {
        return new SharedUserPreferences(context);
    }

    public final GpsUserApi createSettingsRemoteStore(GPSServerAPI gpsServerAPI) {
        return new UserApiImpl(gpsServerAPI);
    }

    /**
     * Most use-case methods in UseCaseModule take the UserRepository built here.
     */
    public final UserRepository createSettingsRepository(UserPreferences localStore,
            GpsUserApi remoteStore) {
        return new UserRepositoryImpl(localStore, remoteStore);
    }
}
