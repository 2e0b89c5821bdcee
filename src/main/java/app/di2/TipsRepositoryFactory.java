package app.di2;

import app.di.InstanceProvider;
import app.gps.api.TipsFetcher;
import app.gps.api.TipsStore;
import app.gps.store.TipsRepository;

/**
 * Joins the tips store and the tips fetcher into a TipsRepository. Both providers are queried on
 * every get(), so each call builds over freshly supplied dependencies.
 */
public final class TipsRepositoryFactory implements InstanceProvider<TipsRepository> {
    private final DataModule module;

    private final i7.a_2<TipsStore> localStoreProvider;

    private final i7.a_2<TipsFetcher> remoteStoreProvider;

    public TipsRepositoryFactory(DataModule module,
            i7.a_2<TipsStore> localStoreProvider,
            i7.a_2<TipsFetcher> remoteStoreProvider) {
        this.module = module;
        this.localStoreProvider = localStoreProvider;
        this.remoteStoreProvider = remoteStoreProvider;
    }

    public static TipsRepositoryFactory create(DataModule module,
            i7.a_2<TipsStore> localStoreProvider, i7.a_2<TipsFetcher> remoteStoreProvider) {
        return new TipsRepositoryFactory(module, localStoreProvider, remoteStoreProvider);
    }

    /**
     * Static entry point for callers that already hold both dependencies.
     */
    public static TipsRepository provideTipsRepository(DataModule module, TipsStore localStore,
            TipsFetcher remoteStore) {
        return g6.f_2.e(module.createTipsRepository(localStore, remoteStore));
    }

    @Override
    public TipsRepository get() {
        return provideTipsRepository(module, localStoreProvider.get(), remoteStoreProvider.get());
    }
}
