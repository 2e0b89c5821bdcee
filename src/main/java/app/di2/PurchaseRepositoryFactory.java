/*
 * Supplies an ExtendGpsRepository built by DataModule.createPurchaseRepository from a
 * PurchasedGpsStore and a GpsPeriodUpdater. Those are the types that ContextStoreFactory and
 * RemoteStoreFactory produce, so this factory sits one level above them. get() reads both
 * providers on each call and returns a new repository every time.
 */
package app.di2;

import app.di.InstanceProvider;
import app.gps.api.GpsPeriodUpdater;
import app.gps.api.PurchasedGpsStore;
import app.gps.store.ExtendGpsRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PurchaseRepositoryFactory implements InstanceProvider<ExtendGpsRepository> {
    private final DataModule module;

    private final Provider<PurchasedGpsStore> localStoreProvider;

    private final Provider<GpsPeriodUpdater> remoteStoreProvider;

    public PurchaseRepositoryFactory(DataModule module,
            Provider<PurchasedGpsStore> localStoreProvider,
            Provider<GpsPeriodUpdater> remoteStoreProvider) {
        this.module = module;
        this.localStoreProvider = localStoreProvider;
        this.remoteStoreProvider = remoteStoreProvider;
    }

    public static PurchaseRepositoryFactory create(DataModule module,
            Provider<PurchasedGpsStore> localStoreProvider,
            Provider<GpsPeriodUpdater> remoteStoreProvider) {
        return new PurchaseRepositoryFactory(module, localStoreProvider, remoteStoreProvider);
    }

    public static ExtendGpsRepository providePurchaseRepository(DataModule module,
            PurchasedGpsStore localStore, GpsPeriodUpdater remoteStore) {
        // The local store comes first and the remote second, as the module expects. A null result
        // throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createPurchaseRepository(localStore, remoteStore));
    }

    @Override
    public ExtendGpsRepository get() {
        return providePurchaseRepository(module, localStoreProvider.get(), remoteStoreProvider.get());
    }
}
