package app.di2;

import app.area.MapStateStore;
import app.di.InstanceProvider;
import app.gps.store.CameraStore;

/**
 * Supplies the app.area MapStateStore, built as CommonCameraStore over the CameraStore alone. It
 * is a distinct type from the app.gps.api MapStateStore that DataModule returns.
 */
public final class CommonOnlyUseCaseFactory implements InstanceProvider<MapStateStore> {
    private final UseCaseModule module;

    private final i7.a_2<CameraStore> commonRepositoryProvider;

    public CommonOnlyUseCaseFactory(UseCaseModule module,
            i7.a_2<CameraStore> commonRepositoryProvider) {
        this.module = module;
        this.commonRepositoryProvider = commonRepositoryProvider;
    }

    public static CommonOnlyUseCaseFactory create(UseCaseModule module,
            i7.a_2<CameraStore> commonRepositoryProvider) {
        return new CommonOnlyUseCaseFactory(module, commonRepositoryProvider);
    }

    public static MapStateStore provideCommonOnlyUseCase(UseCaseModule module,
            CameraStore commonRepository) {
        return g6.f_2.e(module.createCommonOnlyUseCase(commonRepository));
    }

    @Override
    public MapStateStore get() {
        return provideCommonOnlyUseCase(module, commonRepositoryProvider.get());
    }
}
