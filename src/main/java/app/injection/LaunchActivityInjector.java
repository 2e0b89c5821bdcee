package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.LaunchActivity;

public interface LaunchActivityInjector extends b_2<LaunchActivity> {

    /**
     * Factory type for LaunchActivityInjector, bound to the same LaunchActivity target.
     */
    public interface LaunchActivityInjectorFactory extends b_2.a_2<LaunchActivity> {
    }
}
