/*
 * Dagger Android injector type that fills the injected members of a GPSRegMenuActivity; the nested
 * factory creates it per activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuActivity;

public interface GPSRegMenuActivityInjector extends AndroidInjector<GPSRegMenuActivity> {

    public interface GPSRegMenuActivityInjectorFactory extends AndroidInjector.Factory<GPSRegMenuActivity> {
    }
}
