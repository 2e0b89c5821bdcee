package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.main.gpsselect.GPSSelectFragment;

public interface GPSSelectFragmentInjector extends b_2<GPSSelectFragment> {

    /**
     * Factory type for GPSSelectFragmentInjector, bound to the same GPSSelectFragment target.
     */
    public interface GPSSelectFragmentInjectorFactory extends b_2.a_2<GPSSelectFragment> {
    }
}
