/*
 * Hands a share fragment its view model factory by writing its public field directly.
 */
package gps.share;

import androidx.lifecycle.ViewModelProvider;

public final class ShareFactoryInjector {

    public static void setViewModelFactory(ShareFragment target, ViewModelProvider.Factory instance) {
        target.viewModelFactory = instance;
    }
}
