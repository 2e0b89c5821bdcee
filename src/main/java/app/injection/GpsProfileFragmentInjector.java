/*
 * Dagger Android injector type for GpsProfileFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.billing2.GpsProfileFragment;
import dagger.android.AndroidInjector;

public interface GpsProfileFragmentInjector extends AndroidInjector<GpsProfileFragment> {

    public interface GpsProfileFragmentInjectorFactory extends AndroidInjector.Factory<GpsProfileFragment> {
    }
}
