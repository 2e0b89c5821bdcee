package app.injection;

import app.gpsmap.MapFragment;
import e6.b_2;

public interface MapFragmentInjector extends b_2<MapFragment> {

    /**
     * Factory type for MapFragmentInjector, bound to the same MapFragment target.
     */
    public interface MapFragmentInjectorFactory extends b_2.a_2<MapFragment> {
    }
}
