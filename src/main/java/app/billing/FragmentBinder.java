/*
 * Hands a ViewModelProvider.Factory to an ExtendPeriodFragment by writing straight into its
 * viewModelFactory field.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;

public final class FragmentBinder {
    public static void setLifecycleOwner(ExtendPeriodFragment extendPeriodFragment, ViewModelProvider.Factory factory) {
        extendPeriodFragment.viewModelFactory = factory;
    }
}
