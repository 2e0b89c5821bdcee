/*
 * Combines a TipsStore and a TipsFetcher, read from their providers, into a TipsRepository through
 * DataModule.createTipsRepository. Their types match what TipsLocalStoreFactory and
 * TipsRemoteStoreFactory produce. The result is the single input of
 * UseCaseModule.createTipsUseCase, and each get() creates a new TipsRepositoryImpl.
 */
package app.di2;

import app.di.InstanceProvider;
import app.gps.api.TipsFetcher;
import app.gps.api.TipsStore;
import app.gps.store.TipsRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TipsRepositoryFactory implements InstanceProvider<TipsRepository> {
    private final DataModule module;

    private final Provider<TipsStore> localStoreProvider;

    private final Provider<TipsFetcher> remoteStoreProvider;

    public TipsRepositoryFactory(DataModule module,
            Provider<TipsStore> localStoreProvider,
            Provider<TipsFetcher> remoteStoreProvider) {
        this.module = module;
        this.localStoreProvider = localStoreProvider;
        this.remoteStoreProvider = remoteStoreProvider;
    }

    public static TipsRepositoryFactory create(DataModule module,
            Provider<TipsStore> localStoreProvider, Provider<TipsFetcher> remoteStoreProvider) {
        return new TipsRepositoryFactory(module, localStoreProvider, remoteStoreProvider);
    }

    public static TipsRepository provideTipsRepository(DataModule module, TipsStore localStore,
            TipsFetcher remoteStore) {
        // The local store is the first argument and the fetcher the second. A null return throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createTipsRepository(localStore, remoteStore));
    }

    @Override
    public TipsRepository get() {
        return provideTipsRepository(module, localStoreProvider.get(), remoteStoreProvider.get());
    }
}
