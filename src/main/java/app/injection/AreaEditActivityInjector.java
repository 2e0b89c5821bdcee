package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.menu.AreaEditActivity;

public interface AreaEditActivityInjector extends b_2<AreaEditActivity> {

    /**
     * Factory type for AreaEditActivityInjector, bound to the same AreaEditActivity target.
     */
    public interface AreaEditActivityInjectorFactory extends b_2.a_2<AreaEditActivity> {
    }
}
