/*
 * Lets outside code supply the fragment's view-model factory, which getViewModelFactory requires
 * before first use.
 */
package app.area.edit;

import androidx.lifecycle.ViewModelProvider;

public final class AreaEditFragmentInjector {

    public static void injectViewModelFactory(AreaEditFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
