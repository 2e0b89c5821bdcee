/*
 * Hands a ViewModelProvider.Factory to a MenuFragment by assigning its viewModelFactory field
 * directly.
 */
package app.menu;

import androidx.lifecycle.ViewModelProvider;

import aldatix.gpsandroid.presesntation.menu.menu.MenuFragment;

public final class MenuFragmentInjector {

  public static void injectViewModelFactory(MenuFragment fragment,
                                            ViewModelProvider.Factory factory) {
    fragment.viewModelFactory = factory;
  }
}
