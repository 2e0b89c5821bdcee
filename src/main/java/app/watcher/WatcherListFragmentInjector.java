/*
 * Hands the fragment the factory its lazy view model needs; call it before the fragment's view is
 * created.
 */
package app.watcher;

import androidx.lifecycle.ViewModelProvider;

public final class WatcherListFragmentInjector {

    public static void injectViewModelFactory(WatcherListFragment watcherListFragment, ViewModelProvider.Factory viewModelFactory) {
        watcherListFragment.viewModelFactory = viewModelFactory;
    }
}
