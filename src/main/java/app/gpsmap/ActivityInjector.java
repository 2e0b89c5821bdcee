/*
 * Stores the given view model factory straight into a MarkerEditFragment's viewModelFactory field.
 */
package app.gpsmap;

import androidx.lifecycle.ViewModelProvider;

public final class ActivityInjector {

    public static void injectFactory(MarkerEditFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
