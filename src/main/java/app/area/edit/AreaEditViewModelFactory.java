/*
 * Dagger factory that builds an AreaEditViewModel from the GpsLocalRepository its provider
 * supplies. get asks the provider on every call and returns a new view model each time.
 * newInstance builds one directly from a given repository.
 */
package app.area.edit;

import app.area.GpsLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaEditViewModelFactory implements Factory<AreaEditViewModel> {
  private final Provider<GpsLocalRepository> areaUseCaseProvider;

  public AreaEditViewModelFactory(Provider<GpsLocalRepository> areaUseCaseProvider) {
    this.areaUseCaseProvider = areaUseCaseProvider;
  }

  public static AreaEditViewModelFactory create(Provider<GpsLocalRepository> areaUseCaseProvider) {
    return new AreaEditViewModelFactory(areaUseCaseProvider);
  }

  public static AreaEditViewModel newInstance(GpsLocalRepository areaUseCase) {
    return new AreaEditViewModel(areaUseCase);
  }

  @Override
  public AreaEditViewModel get() {
    return newInstance(areaUseCaseProvider.get());
  }
}
