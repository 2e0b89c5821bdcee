package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.start.StartActivity;

public interface StartActivityInjector extends b_2<StartActivity> {

    /**
     * Factory type for StartActivityInjector, bound to the same StartActivity target.
     */
    public interface StartActivityInjectorFactory extends b_2.a_2<StartActivity> {
    }
}
