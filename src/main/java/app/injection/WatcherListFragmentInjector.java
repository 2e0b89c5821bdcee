/*
 * Dagger Android injector type for WatcherListFragment; its nested factory creates the injector
 * for one given fragment instance.
 */
package app.injection;

import app.watcher.WatcherListFragment;
import dagger.android.AndroidInjector;

public interface WatcherListFragmentInjector extends AndroidInjector<WatcherListFragment> {

    public interface WatcherListFragmentInjectorFactory extends AndroidInjector.Factory<WatcherListFragment> {
    }
}
