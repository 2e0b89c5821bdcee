/*
 * Dagger Android injector type for GpsUpdateFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.gpsupdate.ui.GpsUpdateFragment;
import dagger.android.AndroidInjector;

public interface GpsUpdateFragmentInjector extends AndroidInjector<GpsUpdateFragment> {

    public interface GpsUpdateFragmentInjectorFactory extends AndroidInjector.Factory<GpsUpdateFragment> {
    }
}
