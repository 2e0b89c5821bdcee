package app.area;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import javax.inject.Provider;

import aldatix.gpsandroid.infra.api.GPSServerAPI;
import app.di.MemoizedProvider;
import app.di2.*;
import app.gps.store.AreaRepository;
import app.gps.store.CameraStore;
import app.gps.store.GpsRemoteSource;
import app.gps.store.UserRepository;
import stub.server.GpsServerStandIn;

/** The data layer joined as the modules and factories join it, on the GPS server stand-in: it logs a user in, and its parts read what the stand-in holds. */
public final class DataGraph {
    static final String PASSWORD = "secret99";
    public final GpsServerStandIn server;
    final AccountViewModel account;
    final GpsLocalRepository areas;
    final AreaFrequencyApi battery;
    final FastMotionNotifier fastMotion;

    /** The graph on a running stand-in that Start.startServer() pointed the app at. */
    public DataGraph(GpsServerStandIn server) {
        this.server = server;
        Context context = RuntimeEnvironment.getApplication();
        Provider<Context> ctx = () -> context;
        NetworkModule n = NetworkModule.Companion.getInstance();
        DataModule d = DataModule.Companion.getInstance();
        UseCaseModule u = UseCaseModule.Companion.getInstance();
        Provider<GPSServerAPI> api = MemoizedProvider.of(GpsServerApiFactory.create(n, RetrofitFactory.create(n, GsonFactory.create(n),
                OkHttpClientFactory.create(n, NetworkInterceptorFactory.create(n), LoggingInterceptorFactory.create(n)))));
        UserRepository user = SettingsRepositoryFactory.create(d, SettingsLocalStoreFactory.create(d, ctx), SettingsRemoteStoreFactory.create(d, api)).get();
        CameraStore camera = d.createLocalRepository(d.createContextStore(context));
        GpsRemoteSource gps = GpsRepositoryFactory.create(d, d::createStore, () -> d.createServerStore(api.get())).get();
        AreaRepository areaStore = d.createRepository(GpsRepositoryFactory2.create(d).get(), d.createRemoteStore(api.get()));
        account = (AccountViewModel) u.createAreaUseCase(camera, user, gps, areaStore);
        areas = CommonUseCaseFactory.create(u, () -> camera, () -> user, () -> areaStore).get();
        battery = BatteryUseCaseFactory.create(u, () -> user, () -> d.createRemoteRepository(d.createRemoteStoreTwo(api.get()))).get();
        fastMotion = GpsUseCaseFactory.create(u, () -> user, () -> d.createApiRepository(d.createApiStore(api.get()))).get();
    }

    /** Adds the user to the stand-in and logs in as them. */
    public void login(String email) {
        server.addUser(email, PASSWORD, email.substring(0, email.indexOf('@')));
        account.login(email, PASSWORD).blockingGet();
    }
}
