/*
 * Supplies a GpsRemoteSource that DataModule.createGpsRepository builds from a SessionState and a
 * GpsApi, each read from a provider whenever get() runs. create only calls the constructor. The
 * static provideGpsRepository does the real work, so it can also be used without a factory
 * instance.
 */
package app.di2;

import app.di.InstanceProvider;
import app.gps.api.GpsApi;
import app.gps.api.SessionState;
import app.gps.store.GpsRemoteSource;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GpsRepositoryFactory implements InstanceProvider<GpsRemoteSource> {
    private final DataModule module;

    private final Provider<SessionState> localStoreProvider;

    private final Provider<GpsApi> remoteStoreProvider;

    public GpsRepositoryFactory(DataModule module,
            Provider<SessionState> localStoreProvider,
            Provider<GpsApi> remoteStoreProvider) {
        this.module = module;
        this.localStoreProvider = localStoreProvider;
        this.remoteStoreProvider = remoteStoreProvider;
    }

    public static GpsRepositoryFactory create(DataModule module,
            Provider<SessionState> localStoreProvider,
            Provider<GpsApi> remoteStoreProvider) {
        return new GpsRepositoryFactory(module, localStoreProvider, remoteStoreProvider);
    }

    public static GpsRemoteSource provideGpsRepository(DataModule module, SessionState localStore,
            GpsApi remoteStore) {
        // The local store comes first and the remote second, matching createGpsRepository. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createGpsRepository(localStore, remoteStore));
    }

    @Override
    public GpsRemoteSource get() {
        return provideGpsRepository(module, localStoreProvider.get(), remoteStoreProvider.get());
    }
}
