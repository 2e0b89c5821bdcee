package app.area;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import javax.inject.Provider;

import aldatix.gpsandroid.infra.api.GPSServerAPI;
import app.api.GpsApiException;
import app.di.MemoizedProvider;
import app.di2.*;
import app.gps.store.AreaRepository;
import app.gps.store.CameraStore;
import app.gps.store.GpsRemoteSource;
import app.gps.store.UserRepository;
import io.reactivex.Single;
import stub.server.GpsServerStandIn;

import static org.junit.Assert.assertThrows;

/** A GPS server stand-in on a free port, and the data layer joined as the modules and factories join it. */
public final class DataGraph {
    static final String PASSWORD = "secret99";
    public final GpsServerStandIn server;
    final UserRepository user;
    final CameraStore camera;
    final AccountViewModel account;
    final GpsLocalRepository areas;
    final GpsRemoteRepository devices;
    final MapSettings settings;
    final MapStateStore common;
    final AreaFrequencyApi battery;
    final FastMotionNotifier fastMotion;
    final UserDataSource purchase;
    final ScheduleStore tips;

    public DataGraph() throws IOException {
        this(GpsServerStandIn.start(0));
    }

    /** The graph on a running stand-in (the app's own graph reads the settings when the App starts). */
    public DataGraph(GpsServerStandIn server) throws IOException {
        this.server = server;
        System.setProperty("gps.server.url", server.baseUrl() + "/");
        System.setProperty("gps.tips.url", server.baseUrl() + "/messages/tips.txt");
        Context context = RuntimeEnvironment.getApplication();
        Provider<Context> ctx = () -> context;
        NetworkModule n = NetworkModule.Companion.getInstance();
        DataModule d = DataModule.Companion.getInstance();
        UseCaseModule u = UseCaseModule.Companion.getInstance();
        Provider<GPSServerAPI> api = MemoizedProvider.of(GpsServerApiFactory.create(n, RetrofitFactory.create(n, GsonFactory.create(n),
                OkHttpClientFactory.create(n, NetworkInterceptorFactory.create(n), LoggingInterceptorFactory.create(n)))));
        user = SettingsRepositoryFactory.create(d, SettingsLocalStoreFactory.create(d, ctx), SettingsRemoteStoreFactory.create(d, api)).get();
        camera = d.createLocalRepository(d.createContextStore(context));
        GpsRemoteSource gps = GpsRepositoryFactory.create(d, d::createStore, () -> d.createServerStore(api.get())).get();
        AreaRepository areaStore = d.createRepository(GpsRepositoryFactory2.create(d).get(), d.createRemoteStore(api.get()));
        account = (AccountViewModel) u.createAreaUseCase(camera, user, gps, areaStore);
        areas = CommonUseCaseFactory.create(u, () -> camera, () -> user, () -> areaStore).get();
        devices = u.createTripUseCase(camera, user, gps);
        settings = GpsSyncUseCaseFactory.create(u, () -> camera, () -> user, () -> gps).get();
        common = CommonOnlyUseCaseFactory.create(u, () -> camera).get();
        battery = BatteryUseCaseFactory.create(u, () -> user, () -> d.createRemoteRepository(d.createRemoteStoreTwo(api.get()))).get();
        fastMotion = GpsUseCaseFactory.create(u, () -> user, () -> d.createApiRepository(d.createApiStore(api.get()))).get();
        purchase = u.createPurchaseUseCase(user, PurchaseRepositoryFactory.create(d, ContextStoreFactory.create(d, ctx), RemoteStoreFactory.create(d, api)).get());
        tips = u.createTipsUseCase(TipsRepositoryFactory.create(d, TipsLocalStoreFactory.create(d, ctx), TipsRemoteStoreFactory.create(d)).get());
    }

    /** Adds the user to the stand-in and logs in as them. */
    public void login(String email) {
        server.addUser(email, PASSWORD, email.substring(0, email.indexOf('@')));
        relogin(email);
    }

    void relogin(String email) {
        account.login(email, PASSWORD).blockingGet();
    }

    /** The code of the GpsApiException the call fails with. */
    static String code(Single<?> call) {
        return assertThrows(GpsApiException.class, call::blockingGet).getCode();
    }
}
