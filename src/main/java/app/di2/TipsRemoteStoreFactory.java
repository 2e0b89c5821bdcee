/*
 * Supplies a TipsFetcher from DataModule.createTipsRemoteStore, which takes no arguments and
 * returns a new S3TipsFetcher on each call. This factory therefore needs only the module.
 */
package app.di2;

import app.di.InstanceProvider;
import app.gps.api.TipsFetcher;
import dagger.internal.Preconditions;

public final class TipsRemoteStoreFactory implements InstanceProvider<TipsFetcher> {
    private final DataModule module;

    public TipsRemoteStoreFactory(DataModule module) {
        this.module = module;
    }

    public static TipsRemoteStoreFactory create(DataModule module) {
        return new TipsRemoteStoreFactory(module);
    }

    public static TipsFetcher provideTipsRemoteStore(DataModule module) {
        // Null output becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createTipsRemoteStore());
    }

    @Override
    public TipsFetcher get() {
        return provideTipsRemoteStore(module);
    }
}
