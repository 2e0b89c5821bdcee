/*
 * Dagger Android injector type for LoginFragment; its nested factory creates the injector for one
 * fragment instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import gps.login.LoginFragment;

public interface LoginFragmentInjector extends AndroidInjector<LoginFragment> {

    public interface LoginFragmentInjectorFactory extends AndroidInjector.Factory<LoginFragment> {
    }
}
