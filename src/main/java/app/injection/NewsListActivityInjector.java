package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.menu.NewsListActivity;

public interface NewsListActivityInjector extends b_2<NewsListActivity> {

    /**
     * Factory type for NewsListActivityInjector, bound to the same NewsListActivity target.
     */
    public interface NewsListActivityInjectorFactory extends b_2.a_2<NewsListActivity> {
    }
}
