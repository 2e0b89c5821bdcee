package app.di2;

import android.content.Context;
import app.di.InstanceProvider;
import app.gps.api.PurchasedGpsStore;

/**
 * Despite the class name, this supplies the PurchasedGpsStore. Each get() fetches the Context
 * again, and createPrefsStore constructs a new PurchasedGpsPrefs.
 */
public final class ContextStoreFactory implements InstanceProvider<PurchasedGpsStore> {
    private final DataModule module;

    private final i7.a_2<Context> contextProvider;

    public ContextStoreFactory(DataModule module, i7.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ContextStoreFactory create(DataModule module, i7.a_2<Context> contextProvider) {
        return new ContextStoreFactory(module, contextProvider);
    }

    public static PurchasedGpsStore provideLocalStore(DataModule module, Context context) {
        return g6.f_2.e(module.createPrefsStore(context));
    }

    @Override
    public PurchasedGpsStore get() {
        return provideLocalStore(module, contextProvider.get());
    }
}
