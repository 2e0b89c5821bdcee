/*
 * Builds LoginViewModel instances for dependency injection. get pulls a MapStateStore and a
 * UserAccount from the providers on every call and hands them to newInstance, which calls the
 * constructor. create and newInstance are static shortcuts that build the factory or the view
 * model directly.
 */
package app.account.login;

import app.area.MapStateStore;
import app.area.UserAccount;

import app.di.InstanceProvider;

import javax.inject.Provider;

public final class LoginViewModelFactory implements InstanceProvider<LoginViewModel> {
  private final Provider<MapStateStore> commonUseCaseProvider;
  private final Provider<UserAccount> userInfoUseCaseProvider;

  public LoginViewModelFactory(Provider<MapStateStore> commonUseCaseProvider,
      Provider<UserAccount> userInfoUseCaseProvider) {
    this.commonUseCaseProvider = commonUseCaseProvider;
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
  }

  public static LoginViewModelFactory create(Provider<MapStateStore> commonUseCaseProvider,
      Provider<UserAccount> userInfoUseCaseProvider) {
    return new LoginViewModelFactory(commonUseCaseProvider, userInfoUseCaseProvider);
  }

  public static LoginViewModel newInstance(MapStateStore commonUseCase,
      UserAccount userInfoUseCase) {
    return new LoginViewModel(commonUseCase, userInfoUseCase);
  }

  @Override
  public LoginViewModel get() {
    // Each call constructs a new view model; whether the dependencies are shared depends on the
    // providers.
    return newInstance(commonUseCaseProvider.get(), userInfoUseCaseProvider.get());
  }
}
