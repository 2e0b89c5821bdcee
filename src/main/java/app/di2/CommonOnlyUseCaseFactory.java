/*
 * Produces a MapStateStore by passing the CameraStore from its provider to
 * UseCaseModule.createCommonOnlyUseCase. get() does this lookup each time it is called and
 * forwards to the static provide method.
 */
package app.di2;

import app.area.MapStateStore;
import app.di.InstanceProvider;
import app.gps.store.CameraStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonOnlyUseCaseFactory implements InstanceProvider<MapStateStore> {
    private final UseCaseModule module;

    private final Provider<CameraStore> commonRepositoryProvider;

    public CommonOnlyUseCaseFactory(UseCaseModule module,
            Provider<CameraStore> commonRepositoryProvider) {
        this.module = module;
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    public static CommonOnlyUseCaseFactory create(UseCaseModule module,
            Provider<CameraStore> commonRepositoryProvider) {
        return new CommonOnlyUseCaseFactory(module, commonRepositoryProvider);
    }

    public static MapStateStore provideCommonOnlyUseCase(UseCaseModule module,
            CameraStore commonRepository) {
        // A null from the module becomes a NullPointerException here instead of reaching the
        // injection site.
        return Preconditions.checkNotNullFromProvides(module.createCommonOnlyUseCase(commonRepository));
    }

    @Override
    public MapStateStore get() {
        // Nothing is cached: the module method uses new, so every get() returns a fresh
        // CommonCameraStore.
        return provideCommonOnlyUseCase(module, commonRepositoryProvider.get());
    }
}
