/*
 * Dagger Android injector type for FlightModeFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.flightmode.FlightModeFragment;
import dagger.android.AndroidInjector;

public interface FlightModeFragmentInjector extends AndroidInjector<FlightModeFragment> {

    public interface FlightModeFragmentInjectorFactory extends AndroidInjector.Factory<FlightModeFragment> {
    }
}
