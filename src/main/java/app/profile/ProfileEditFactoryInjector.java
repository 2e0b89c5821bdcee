/*
 * Writes the given ViewModelProvider.Factory straight into the profile edit fragment's
 * viewModelFactory field; the fragment must already exist.
 */
package app.profile;

import androidx.lifecycle.ViewModelProvider;

public final class ProfileEditFactoryInjector {
  /**
   * プロフィール編集のfragmentにViewModelProvider Factoryを注入する。
   *
   * @param fragment   プロフィール編集に関するFragment
   * @param viewModelFactory 注入するViewModelProvider.Factory
   */
  public static void injectFactory(ProfileEditFragment fragment, ViewModelProvider.Factory viewModelFactory){
    fragment.viewModelFactory = viewModelFactory;
  }
}
