package app.account.login;

import androidx.lifecycle.ViewModelProvider;

/**
 * Gives a fragment its ViewModelProvider.Factory by writing the field directly, so it must run
 * before the fragment first reads viewModelFactory.
 */
public final class FactoryInjector {
  /**
   * Injects the ViewModelProvider Factory into the fragment.
   *
   * @param fragment   注入先のFragment
   * @param viewModelFactory 注入するViewModelProvider.Factory
   */
  public static void injectFactory(GpsRegistrationFragment fragment, ViewModelProvider.Factory viewModelFactory){
    // Replaces any factory already set; a null argument is stored as is.
    fragment.viewModelFactory = viewModelFactory;
  }
}
