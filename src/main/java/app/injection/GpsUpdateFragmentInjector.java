package app.injection;

import app.gpsupdate.ui.GpsUpdateFragment;
import e6.b_2;

public interface GpsUpdateFragmentInjector extends b_2<GpsUpdateFragment> {

    /**
     * Factory type for GpsUpdateFragmentInjector, bound to the same GpsUpdateFragment target.
     */
    public interface GpsUpdateFragmentInjectorFactory extends b_2.a_2<GpsUpdateFragment> {
    }
}
