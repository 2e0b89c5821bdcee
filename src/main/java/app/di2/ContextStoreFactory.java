/*
 * Supplies a PurchasedGpsStore that DataModule.createPrefsStore builds from the Android Context
 * its provider returns. get() fetches the Context on each call and forwards to the static
 * provideLocalStore.
 */
package app.di2;

import android.content.Context;
import app.di.InstanceProvider;
import app.gps.api.PurchasedGpsStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextStoreFactory implements InstanceProvider<PurchasedGpsStore> {
    private final DataModule module;

    private final Provider<Context> contextProvider;

    public ContextStoreFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextStoreFactory create(DataModule module, Provider<Context> contextProvider) {
        return new ContextStoreFactory(module, contextProvider);
    }

    public static PurchasedGpsStore provideLocalStore(DataModule module, Context context) {
        // The Context is passed straight through. A null store from the module raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createPrefsStore(context));
    }

    @Override
    public PurchasedGpsStore get() {
        return provideLocalStore(module, contextProvider.get());
    }
}
