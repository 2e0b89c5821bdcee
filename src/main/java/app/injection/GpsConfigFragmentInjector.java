/*
 * Dagger Android injector type for GpsConfigFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.gps2.GpsConfigFragment;
import dagger.android.AndroidInjector;

public interface GpsConfigFragmentInjector extends AndroidInjector<GpsConfigFragment> {

    public interface GpsConfigFragmentInjectorFactory extends AndroidInjector.Factory<GpsConfigFragment> {
    }
}
