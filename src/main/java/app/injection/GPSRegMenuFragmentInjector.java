/*
 * Dagger injector for GPSRegMenuFragment, with a nested factory type for the same fragment.
 */
package app.injection;

import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuFragment;
import dagger.android.AndroidInjector;

public interface GPSRegMenuFragmentInjector extends AndroidInjector<GPSRegMenuFragment> {

    public interface GPSRegMenuFragmentInjectorFactory extends AndroidInjector.Factory<GPSRegMenuFragment> {
    }
}
