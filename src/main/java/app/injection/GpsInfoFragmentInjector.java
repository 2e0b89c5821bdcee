/*
 * Dagger Android injector type for GpsInfoFragment; its nested factory creates the injector for
 * one fragment instance.
 */
package app.injection;

import app.gpsinfo.GpsInfoFragment;
import dagger.android.AndroidInjector;

public interface GpsInfoFragmentInjector extends AndroidInjector<GpsInfoFragment> {

    public interface GpsInfoFragmentInjectorFactory extends AndroidInjector.Factory<GpsInfoFragment> {
    }
}
