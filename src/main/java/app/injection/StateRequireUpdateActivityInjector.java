package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.status.StateRequireUpdateActivity;

public interface StateRequireUpdateActivityInjector extends b_2<StateRequireUpdateActivity> {

    /**
     * Factory type bound to StateRequireUpdateActivity, matching the enclosing injector's target.
     */
    public interface StateRequireUpdateActivityInjectorFactory extends b_2.a_2<StateRequireUpdateActivity> {
    }
}
