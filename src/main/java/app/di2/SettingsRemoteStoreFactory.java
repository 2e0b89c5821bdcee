/*
 * Supplies a GpsUserApi by handing the GPSServerAPI from its provider to
 * DataModule.createSettingsRemoteStore, which returns a new UserApiImpl on each call. Its type is
 * the remote half that SettingsRepositoryFactory expects.
 */
package app.di2;

import app.di.InstanceProvider;
import app.gps.api.GpsUserApi;
import aldatix.gpsandroid.infra.api.GPSServerAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsRemoteStoreFactory implements InstanceProvider<GpsUserApi> {
    private final DataModule module;

    private final Provider<GPSServerAPI> apiProvider;

    public SettingsRemoteStoreFactory(DataModule module, Provider<GPSServerAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static SettingsRemoteStoreFactory create(DataModule module,
            Provider<GPSServerAPI> apiProvider) {
        return new SettingsRemoteStoreFactory(module, apiProvider);
    }

    public static GpsUserApi provideSettingsRemoteStore(DataModule module, GPSServerAPI api) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(module.createSettingsRemoteStore(api));
    }

    @Override
    public GpsUserApi get() {
        return provideSettingsRemoteStore(module, apiProvider.get());
    }
}
