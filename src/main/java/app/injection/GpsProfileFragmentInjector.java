package app.injection;

import app.billing2.GpsProfileFragment;
import e6.b_2;

public interface GpsProfileFragmentInjector extends b_2<GpsProfileFragment> {

    /**
     * Factory type for GpsProfileFragmentInjector, bound to the same GpsProfileFragment target.
     */
    public interface GpsProfileFragmentInjectorFactory extends b_2.a_2<GpsProfileFragment> {
    }
}
