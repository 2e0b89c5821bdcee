/*
 * Supplies a TipsStore by passing the Context from its provider to
 * DataModule.createTipsLocalStore, which wraps it in TipsPreferences. A new store is made on each
 * get().
 */
package app.di2;

import android.content.Context;
import app.di.InstanceProvider;
import app.gps.api.TipsStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TipsLocalStoreFactory implements InstanceProvider<TipsStore> {
    private final DataModule module;

    private final Provider<Context> contextProvider;

    public TipsLocalStoreFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TipsLocalStoreFactory create(DataModule module,
            Provider<Context> contextProvider) {
        return new TipsLocalStoreFactory(module, contextProvider);
    }

    public static TipsStore provideTipsLocalStore(DataModule module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.createTipsLocalStore(context));
    }

    @Override
    public TipsStore get() {
        // The provider is read here rather than in the constructor, so the Context is only needed
        // once an instance is requested.
        return provideTipsLocalStore(module, contextProvider.get());
    }
}
