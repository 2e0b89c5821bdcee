package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuActivity;

public interface GPSRegMenuActivityInjector extends b_2<GPSRegMenuActivity> {

    /**
     * Factory type for GPSRegMenuActivityInjector, bound to the same GPSRegMenuActivity target.
     */
    public interface GPSRegMenuActivityInjectorFactory extends b_2.a_2<GPSRegMenuActivity> {
    }
}
