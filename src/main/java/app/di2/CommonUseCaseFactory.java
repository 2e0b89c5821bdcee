/*
 * Assembles a GpsLocalRepository from three dependencies, a CameraStore, a UserRepository and an
 * AreaRepository, each taken from its own provider. get() resolves them in that order and passes
 * them to the static provideCommonUseCase, which delegates to UseCaseModule.createCommonUseCase,
 * while create only forwards to the constructor. Because the module method uses new, every get()
 * yields a fresh instance even if the providers hand back shared ones.
 */
package app.di2;

import app.area.GpsLocalRepository;
import app.di.InstanceProvider;
import app.gps.store.AreaRepository;
import app.gps.store.CameraStore;
import app.gps.store.UserRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CommonUseCaseFactory implements InstanceProvider<GpsLocalRepository> {
    private final UseCaseModule module;

    private final Provider<CameraStore> commonRepositoryProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<AreaRepository> areaRepositoryProvider;

    public CommonUseCaseFactory(UseCaseModule module,
            Provider<CameraStore> commonRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AreaRepository> areaRepositoryProvider) {
        this.module = module;
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.areaRepositoryProvider = areaRepositoryProvider;
    }

    public static CommonUseCaseFactory create(UseCaseModule module,
            Provider<CameraStore> commonRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<AreaRepository> areaRepositoryProvider) {
        return new CommonUseCaseFactory(module, commonRepositoryProvider, userRepositoryProvider,
                areaRepositoryProvider);
    }

    public static GpsLocalRepository provideCommonUseCase(UseCaseModule module,
            CameraStore commonRepository, UserRepository userRepository,
            AreaRepository areaRepository) {
        // Argument order must match createCommonUseCase: camera store, then user repository, then
        // area repository. A null result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createCommonUseCase(commonRepository, userRepository, areaRepository));
    }

    @Override
    public GpsLocalRepository get() {
        // Providers are read here rather than in the constructor, so their instances are only
        // needed once a GpsLocalRepository is actually requested.
        return provideCommonUseCase(module, commonRepositoryProvider.get(),
                userRepositoryProvider.get(), areaRepositoryProvider.get());
    }
}
