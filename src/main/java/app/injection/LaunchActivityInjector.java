/*
 * Dagger Android injector type for LaunchActivity; its nested factory creates the injector for one
 * given activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.LaunchActivity;

public interface LaunchActivityInjector extends AndroidInjector<LaunchActivity> {

    public interface LaunchActivityInjectorFactory extends AndroidInjector.Factory<LaunchActivity> {
    }
}
