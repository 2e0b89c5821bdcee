/*
 * Assigns a view-model factory straight into the fragment's public field.
 */
package app.area2;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
    public static void setViewModelFactory(AreaConfigFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
