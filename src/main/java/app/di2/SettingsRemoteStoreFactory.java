package app.di2;

import app.di.InstanceProvider;
import app.gps.api.GpsUserApi;
import aldatix.gpsandroid.infra.api.GPSServerAPI;

/**
 * Supplies the GpsUserApi. DataModule.createSettingsRemoteStore wraps the GPSServerAPI taken from
 * the provider in a new UserApiImpl on every get().
 */
public final class SettingsRemoteStoreFactory implements InstanceProvider<GpsUserApi> {
    private final DataModule module;

    private final i7.a_2<GPSServerAPI> apiProvider;

    public SettingsRemoteStoreFactory(DataModule module, i7.a_2<GPSServerAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static SettingsRemoteStoreFactory create(DataModule module,
            i7.a_2<GPSServerAPI> apiProvider) {
        return new SettingsRemoteStoreFactory(module, apiProvider);
    }

    public static GpsUserApi provideSettingsRemoteStore(DataModule module, GPSServerAPI api) {
        return g6.f_2.e(module.createSettingsRemoteStore(api));
    }

    @Override
    public GpsUserApi get() {
        return provideSettingsRemoteStore(module, apiProvider.get());
    }
}
