/*
 * Sets the view-model factory on an EditFieldFragment, which its lazy view model needs before
 * first use.
 */
package app.edit;

import androidx.lifecycle.ViewModelProvider;

public final class EditFieldFragmentInjector {

    public static void injectViewModelFactory(EditFieldFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
