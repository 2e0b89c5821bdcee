/*
 * Dagger Android injector type for StartActivity; its nested factory creates the injector for one
 * given activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.start.StartActivity;

public interface StartActivityInjector extends AndroidInjector<StartActivity> {

    public interface StartActivityInjectorFactory extends AndroidInjector.Factory<StartActivity> {
    }
}
