/*
 * Produces a GpsPeriodUpdater by passing the GPSServerAPI from its provider to
 * DataModule.createPrefsRemoteStore. Every get() creates a new GpsServerPeriodUpdater around
 * whatever API object the provider returns.
 */
package app.di2;

import app.di.InstanceProvider;
import app.gps.api.GpsPeriodUpdater;
import aldatix.gpsandroid.infra.api.GPSServerAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteStoreFactory implements InstanceProvider<GpsPeriodUpdater> {
    private final DataModule module;

    private final Provider<GPSServerAPI> apiProvider;

    public RemoteStoreFactory(DataModule module, Provider<GPSServerAPI> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static RemoteStoreFactory create(DataModule module, Provider<GPSServerAPI> apiProvider) {
        return new RemoteStoreFactory(module, apiProvider);
    }

    public static GpsPeriodUpdater provideRemoteStore(DataModule module, GPSServerAPI api) {
        // Null results become a NullPointerException rather than reaching the injection site.
        return Preconditions.checkNotNullFromProvides(module.createPrefsRemoteStore(api));
    }

    @Override
    public GpsPeriodUpdater get() {
        return provideRemoteStore(module, apiProvider.get());
    }
}
