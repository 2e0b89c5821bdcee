/*
 * Dagger Android injector type that fills the injected members of a StateRequireUpdateActivity;
 * its nested factory builds one injector per activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.status.StateRequireUpdateActivity;

public interface StateRequireUpdateActivityInjector extends AndroidInjector<StateRequireUpdateActivity> {

    public interface StateRequireUpdateActivityInjectorFactory extends AndroidInjector.Factory<StateRequireUpdateActivity> {
    }
}
