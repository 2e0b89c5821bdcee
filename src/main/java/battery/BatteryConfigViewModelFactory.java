/*
 * Creates BatteryConfigViewModel instances for dependency injection, taking an AreaFrequencyApi
 * from the provider on every get.
 */
package battery;

import app.area.AreaFrequencyApi;

import app.di.InstanceProvider;

import javax.inject.Provider;

public final class BatteryConfigViewModelFactory implements InstanceProvider<BatteryConfigViewModel> {

    private final Provider<AreaFrequencyApi> useCaseProvider;

    public BatteryConfigViewModelFactory(Provider<AreaFrequencyApi> useCaseProvider)
    {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public BatteryConfigViewModel get() {
        // Asks the provider on each call, so whether instances share an AreaFrequencyApi depends
        // on how the provider is bound.
        return newInstance(useCaseProvider.get());
    }

    public static BatteryConfigViewModelFactory create(Provider<AreaFrequencyApi> useCaseProvider) {
        return new BatteryConfigViewModelFactory(useCaseProvider);
    }

    /**
     * Builds the view model directly from a ready AreaFrequencyApi.
     */
    public static BatteryConfigViewModel newInstance(AreaFrequencyApi batteryUseCase) {
        return new BatteryConfigViewModel(batteryUseCase);
    }
}
