/*
 * Dagger Android injector type that fills the injected members of a GPSSelectFragment; its nested
 * factory builds one per fragment instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.main.gpsselect.GPSSelectFragment;

public interface GPSSelectFragmentInjector extends AndroidInjector<GPSSelectFragment> {

    public interface GPSSelectFragmentInjectorFactory extends AndroidInjector.Factory<GPSSelectFragment> {
    }
}
