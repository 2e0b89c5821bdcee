package app.injection;

import app.gps2.GpsConfigFragment;
import e6.b_2;

public interface GpsConfigFragmentInjector extends b_2<GpsConfigFragment> {

    /**
     * Factory type for GpsConfigFragmentInjector, bound to the same GpsConfigFragment target.
     */
    public interface GpsConfigFragmentInjectorFactory extends b_2.a_2<GpsConfigFragment> {
    }
}
