/*
 * Assigns the given ViewModelProvider factory to a FlightModeFragment's viewModelFactory field.
 */
package app.flightmode;

import androidx.lifecycle.ViewModelProvider;

public final class PageInjector {
    public static void injectPage(FlightModeFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
