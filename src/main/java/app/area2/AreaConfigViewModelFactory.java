/*
 * Dagger factory for AreaConfigViewModel. get asks the provider for a GpsLocalRepository and
 * builds a new view model on every call; provide does the same from a repository already at hand.
 */
package app.area2;

import app.area.GpsLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaConfigViewModelFactory implements Factory<AreaConfigViewModel> {
    private final Provider<GpsLocalRepository> areaUseCaseProvider;

    public AreaConfigViewModelFactory(Provider<GpsLocalRepository> areaUseCaseProvider2) {
        this.areaUseCaseProvider = areaUseCaseProvider2;
    }

    public static AreaConfigViewModelFactory create(Provider<GpsLocalRepository> areaUseCaseProvider2) {
        return new AreaConfigViewModelFactory(areaUseCaseProvider2);
    }

    public static AreaConfigViewModel provide(GpsLocalRepository areaUseCase) {
        return new AreaConfigViewModel(areaUseCase);
    }

    @Override
    public AreaConfigViewModel get() {
        return provide(this.areaUseCaseProvider.get());
    }
}
