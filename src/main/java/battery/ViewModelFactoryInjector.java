/*
 * Sets a fragment's public viewModelFactory field, which must happen before the fragment first
 * reads its view model.
 */
package battery;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {

    public static void injectViewModelFactory(BatteryConfigFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
