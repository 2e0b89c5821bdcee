package app.di2;

import app.di.InstanceProvider;
import app.gps.api.GpsPeriodUpdater;
import aldatix.gpsandroid.infra.api.GPSServerAPI;

/**
 * Supplies a GpsPeriodUpdater. DataModule.createPrefsRemoteStore wraps the provided GPSServerAPI
 * in a new GpsServerPeriodUpdater on every get().
 */
public final class RemoteStoreFactory implements InstanceProvider<GpsPeriodUpdater> {
    private final DataModule module;

    private final i7.a_2<GPSServerAPI> apiProvider;

    public RemoteStoreFactory(DataModule module, i7.a_2<GPSServerAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static RemoteStoreFactory create(DataModule module, i7.a_2<GPSServerAPI> apiProvider) {
        return new RemoteStoreFactory(module, apiProvider);
    }

    public static GpsPeriodUpdater provideRemoteStore(DataModule module, GPSServerAPI api) {
        return g6.f_2.e(module.createPrefsRemoteStore(api));
    }

    @Override
    public GpsPeriodUpdater get() {
        return provideRemoteStore(module, apiProvider.get());
    }
}
