package app.di2;

import app.area.AreaFrequencyApi;
import app.di.InstanceProvider;
import app.gps.store.BatteryRemoteSource;
import app.gps.store.UserRepository;

/**
 * Supplies an AreaFrequencyApi. UseCaseModule.createBatteryUseCase builds it as a BatteryViewModel
 * over the user repository and the battery remote source.
 */
public final class BatteryUseCaseFactory implements InstanceProvider<AreaFrequencyApi> {
    private final UseCaseModule module;

    private final i7.a_2<UserRepository> userRepositoryProvider;

    private final i7.a_2<BatteryRemoteSource> batteryRepositoryProvider;

    public BatteryUseCaseFactory(UseCaseModule module,
            i7.a_2<UserRepository> userRepositoryProvider,
            i7.a_2<BatteryRemoteSource> batteryRepositoryProvider) {
        this.module = module;
        this.userRepositoryProvider = userRepositoryProvider;
        this.batteryRepositoryProvider = batteryRepositoryProvider;
    }

    public static BatteryUseCaseFactory create(UseCaseModule module,
            i7.a_2<UserRepository> userRepositoryProvider,
            i7.a_2<BatteryRemoteSource> batteryRepositoryProvider) {
        return new BatteryUseCaseFactory(module, userRepositoryProvider, batteryRepositoryProvider);
    }

    public static AreaFrequencyApi provideBatteryUseCase(UseCaseModule module,
            UserRepository userRepository, BatteryRemoteSource batteryRepository) {
        return g6.f_2.e(module.createBatteryUseCase(userRepository, batteryRepository));
    }

    @Override
    public AreaFrequencyApi get() {
        // Both providers are asked again on each get(), and createBatteryUseCase constructs a new
        // BatteryViewModel every call.
        return provideBatteryUseCase(module, userRepositoryProvider.get(),
                batteryRepositoryProvider.get());
    }
}
