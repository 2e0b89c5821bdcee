/*
 * Assigns the view model factory that the fragment's lazy view model needs before its first use.
 */
package app.gps2;

import androidx.lifecycle.ViewModelProvider;

public final class GpsConfigInjector {
   public static void setViewModelFactory(GpsConfigFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
