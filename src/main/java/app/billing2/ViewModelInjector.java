/*
 * Writes a ViewModelProvider factory straight into a GpsProfileFragment's viewModelFactory field.
 */
package app.billing2;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelInjector {
    public static void injectFactory(GpsProfileFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
