/*
 * Writes the given view model factory directly into a MapFragment's viewModelFactory field,
 * without any checks.
 */
package app.gpsmap;

import androidx.lifecycle.ViewModelProvider;

import gpsmap.MapFragment;

public final class FragmentInjector {

    public static void injectFactory(MapFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
