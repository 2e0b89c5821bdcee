/*
 * Builds a new GpsUpdateViewModel on every get, using a MapStateStore taken from the provider.
 * newInstance skips the provider for callers that already hold a store, and the view model
 * constructor rejects a null store.
 */
package app.gpsupdate.ui;

import app.area.MapStateStore;
import app.di.InstanceProvider;
import javax.inject.Provider;

public final class GpsUpdateViewModelFactory implements InstanceProvider<GpsUpdateViewModel> {
    private final Provider<MapStateStore> commonUseCaseProvider;

    public GpsUpdateViewModelFactory(Provider<MapStateStore> provider) {
        this.commonUseCaseProvider = provider;
    }

    public static GpsUpdateViewModelFactory create(Provider<MapStateStore> commonUseCase) {
        return new GpsUpdateViewModelFactory(commonUseCase);
    }

    public static GpsUpdateViewModel newInstance(MapStateStore commonUseCase) {
        return new GpsUpdateViewModel(commonUseCase);
    }

    @Override
    public GpsUpdateViewModel get() {
        return newInstance(commonUseCaseProvider.get());
    }
}
