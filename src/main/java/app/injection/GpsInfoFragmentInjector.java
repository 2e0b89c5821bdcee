package app.injection;

import app.gpsinfo.GpsInfoFragment;
import e6.b_2;

public interface GpsInfoFragmentInjector extends b_2<GpsInfoFragment> {

    /**
     * Factory type for GpsInfoFragmentInjector, bound to the same GpsInfoFragment target.
     */
    public interface GpsInfoFragmentInjectorFactory extends b_2.a_2<GpsInfoFragment> {
    }
}
