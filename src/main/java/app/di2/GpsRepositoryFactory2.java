/*
 * Supplies an AreaListStore by asking DataModule for its local store on every get call, and throws
 * NullPointerException instead of ever returning null.
 */
package app.di2;

import app.di.InstanceProvider;
import dagger.internal.Preconditions;
import app.gps.api.AreaListStore;

public final class GpsRepositoryFactory2 implements InstanceProvider<AreaListStore> {
    private final DataModule module;

    public GpsRepositoryFactory2(DataModule module) {
        this.module = module;
    }

    public static GpsRepositoryFactory2 create(DataModule module) {
        return new GpsRepositoryFactory2(module);
    }

    public static AreaListStore newInstance(DataModule module) {
        return Preconditions.checkNotNull(module.createLocalStore());
    }

    @Override
    public AreaListStore get() {
        return newInstance(module);
    }
}
