package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.menu.UserProfileEditActivity;

public interface UserProfileEditActivityInjector extends b_2<UserProfileEditActivity> {

    /**
     * Factory type bound to UserProfileEditActivity, matching the enclosing injector's target.
     */
    public interface UserProfileEditActivityInjectorFactory extends b_2.a_2<UserProfileEditActivity> {
    }
}
