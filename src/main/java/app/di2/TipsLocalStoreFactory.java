package app.di2;

import android.content.Context;
import app.di.InstanceProvider;
import app.gps.api.TipsStore;

/**
 * Supplies a TipsStore from the Context. DataModule.createTipsLocalStore constructs a new
 * TipsPreferences on each get().
 */
public final class TipsLocalStoreFactory implements InstanceProvider<TipsStore> {
    private final DataModule module;

    private final i7.a_2<Context> contextProvider;

    public TipsLocalStoreFactory(DataModule module, i7.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static TipsLocalStoreFactory create(DataModule module,
            i7.a_2<Context> contextProvider) {
        return new TipsLocalStoreFactory(module, contextProvider);
    }

    public static TipsStore provideTipsLocalStore(DataModule module, Context context) {
        return g6.f_2.e(module.createTipsLocalStore(context));
    }

    @Override
    public TipsStore get() {
        return provideTipsLocalStore(module, contextProvider.get());
    }
}
