package app.injection;

import app.flightmode.FlightModeFragment;
import e6.b_2;

public interface FlightModeFragmentInjector extends b_2<FlightModeFragment> {

    /**
     * Factory type for FlightModeFragmentInjector, bound to the same FlightModeFragment target.
     */
    public interface FlightModeFragmentInjectorFactory extends b_2.a_2<FlightModeFragment> {
    }
}
