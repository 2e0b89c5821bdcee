/*
 * Dagger injector for NewsListFragment, with a nested factory type for the same fragment.
 */
package app.injection;

import aldatix.gpsandroid.presesntation.menu.NewsListFragment;
import dagger.android.AndroidInjector;

public interface NewsListFragmentInjector extends AndroidInjector<NewsListFragment> {

    public interface NewsListFragmentInjectorFactory extends AndroidInjector.Factory<NewsListFragment> {
    }
}
