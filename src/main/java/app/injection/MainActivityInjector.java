package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.main.MainActivity;

public interface MainActivityInjector extends b_2<MainActivity> {

    /**
     * Factory type for MainActivityInjector, bound to the same MainActivity target.
     */
    public interface MainActivityInjectorFactory extends b_2.a_2<MainActivity> {
    }
}
