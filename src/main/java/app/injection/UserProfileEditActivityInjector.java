/*
 * Dagger Android injector type that fills the injected members of a UserProfileEditActivity; its
 * nested factory builds one injector per activity instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.menu.UserProfileEditActivity;

public interface UserProfileEditActivityInjector extends AndroidInjector<UserProfileEditActivity> {

    public interface UserProfileEditActivityInjectorFactory extends AndroidInjector.Factory<UserProfileEditActivity> {
    }
}
