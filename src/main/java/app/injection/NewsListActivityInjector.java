/*
 * Dagger Android injector type that fills the injected members of a NewsListActivity; the nested
 * factory creates it per activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.menu.NewsListActivity;

public interface NewsListActivityInjector extends AndroidInjector<NewsListActivity> {

    public interface NewsListActivityInjectorFactory extends AndroidInjector.Factory<NewsListActivity> {
    }
}
