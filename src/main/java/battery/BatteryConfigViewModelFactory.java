package battery;

import app.area.AreaFrequencyApi;

import app.di.c_2;

import i7.a_2;

/**
 * Takes AreaFrequencyApi from the provider on every get, so each call creates a new view model.
 */
public final class BatteryConfigViewModelFactory implements c_2<BatteryConfigViewModel> {

    private final a_2<AreaFrequencyApi> useCaseProvider;

    public BatteryConfigViewModelFactory(a_2<AreaFrequencyApi> useCaseProvider)
    {
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public BatteryConfigViewModel get() {
        return newInstance(useCaseProvider.get());
    }

    public static BatteryConfigViewModelFactory create(a_2<AreaFrequencyApi> useCaseProvider) {
        return new BatteryConfigViewModelFactory(useCaseProvider);
    }

    public static BatteryConfigViewModel newInstance(AreaFrequencyApi batteryUseCase) {
        return new BatteryConfigViewModel(batteryUseCase);
    }
}
