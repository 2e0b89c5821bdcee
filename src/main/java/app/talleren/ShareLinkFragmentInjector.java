/*
 * Sets the view model factory on a ShareLinkFragment. It must run before the fragment first reads
 * its view model.
 */
package app.talleren;

import androidx.lifecycle.ViewModelProvider;

public final class ShareLinkFragmentInjector {

    public static void injectViewModelFactory(ShareLinkFragment shareLinkFragment, ViewModelProvider.Factory factory) {
        shareLinkFragment.viewModelFactory = factory;
    }
}
