/*
 * Dagger Android injector type for MainActivity; its nested factory creates the injector for one
 * given activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.main.MainActivity;

public interface MainActivityInjector extends AndroidInjector<MainActivity> {

    public interface MainActivityInjectorFactory extends AndroidInjector.Factory<MainActivity> {
    }
}
