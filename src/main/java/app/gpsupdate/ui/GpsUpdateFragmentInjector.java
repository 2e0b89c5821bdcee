/*
 * Injects the ViewModelProvider.Factory into GpsUpdateFragment; this must happen before the
 * fragment creates its view.
 */
package app.gpsupdate.ui;

import androidx.lifecycle.ViewModelProvider;

public final class GpsUpdateFragmentInjector {
    public static void setViewModelFactory(GpsUpdateFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
