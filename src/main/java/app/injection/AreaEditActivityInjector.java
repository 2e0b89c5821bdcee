/*
 * Dagger Android injector type that fills the injected members of an AreaEditActivity; the nested
 * factory creates it per activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.menu.AreaEditActivity;

public interface AreaEditActivityInjector extends AndroidInjector<AreaEditActivity> {

    public interface AreaEditActivityInjectorFactory extends AndroidInjector.Factory<AreaEditActivity> {
    }
}
