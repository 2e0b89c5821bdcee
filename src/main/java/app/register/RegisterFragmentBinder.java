/*
 * Writes the view model factory into RegisterFragment's public field; this must happen before the
 * fragment first calls getViewModel.
 */
package app.register;

import androidx.lifecycle.ViewModelProvider;

public final class RegisterFragmentBinder {

    public static void injectViewModelFactory(RegisterFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

}
