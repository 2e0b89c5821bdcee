/*
 * Dagger factory for MenuViewModel: it holds a provider of UserAccount and, on each get, builds a
 * new view model with the provider's current value.
 */
package app.menu;

import app.area.UserAccount;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuViewModelFactory implements Factory<MenuViewModel> {

  public static MenuViewModelFactory create(Provider<UserAccount> userInfoUseCaseProvider) {
    return new MenuViewModelFactory(userInfoUseCaseProvider);
  }

  /**
   * Static path for when the account is already at hand, bypassing the provider.
   */
  public static MenuViewModel newInstance(UserAccount userInfoUseCase) {
    return new MenuViewModel(userInfoUseCase);
  }

  public MenuViewModelFactory(Provider<UserAccount> userInfoUseCaseProvider) {
    this.userInfoUseCaseProvider = userInfoUseCaseProvider;
  }

  @Override
  public MenuViewModel get() {
    return newInstance(userInfoUseCaseProvider.get());
  }

  private final Provider<UserAccount> userInfoUseCaseProvider;
}
