/*
 * Builds an AreaFrequencyApi by taking a UserRepository and a BatteryRemoteSource from their
 * providers and passing both to UseCaseModule.createBatteryUseCase. The static create only wraps
 * the constructor. get() reads the providers on each call and delegates to the static
 * provideBatteryUseCase, which can also be called directly with ready instances.
 */
package app.di2;

import app.area.AreaFrequencyApi;
import app.di.InstanceProvider;
import app.gps.store.BatteryRemoteSource;
import app.gps.store.UserRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BatteryUseCaseFactory implements InstanceProvider<AreaFrequencyApi> {
    private final UseCaseModule module;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<BatteryRemoteSource> batteryRepositoryProvider;

    public BatteryUseCaseFactory(UseCaseModule module,
            Provider<UserRepository> userRepositoryProvider,
            Provider<BatteryRemoteSource> batteryRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.batteryRepositoryProvider = batteryRepositoryProvider;
    }

    public static BatteryUseCaseFactory create(UseCaseModule module,
            Provider<UserRepository> userRepositoryProvider,
            Provider<BatteryRemoteSource> batteryRepositoryProvider) {
        return new BatteryUseCaseFactory(module, userRepositoryProvider, batteryRepositoryProvider);
    }

    public static AreaFrequencyApi provideBatteryUseCase(UseCaseModule module,
            UserRepository userRepository, BatteryRemoteSource batteryRepository) {
        // A null result from the module is turned into a NullPointerException, so callers of get()
        // never receive null.
        return Preconditions.checkNotNullFromProvides(module.createBatteryUseCase(userRepository, batteryRepository));
    }

    @Override
    public AreaFrequencyApi get() {
        // Both providers are read on every call, user repository first, so each get() builds a new
        // object around whatever instances they return.
        return provideBatteryUseCase(module, userRepositoryProvider.get(),
                batteryRepositoryProvider.get());
    }
}
