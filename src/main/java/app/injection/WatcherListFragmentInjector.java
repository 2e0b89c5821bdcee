package app.injection;

import app.watcher.WatcherListFragment;
import e6.b_2;

public interface WatcherListFragmentInjector extends b_2<WatcherListFragment> {

    /**
     * Factory type for WatcherListFragmentInjector, bound to the same WatcherListFragment target.
     */
    public interface WatcherListFragmentInjectorFactory extends b_2.a_2<WatcherListFragment> {
    }
}
