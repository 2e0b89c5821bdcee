/*
 * Dagger Android injector type for RegisterFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.register.RegisterFragment;
import dagger.android.AndroidInjector;

public interface RegisterFragmentInjector extends AndroidInjector<RegisterFragment> {

    public interface RegisterFragmentInjectorFactory extends AndroidInjector.Factory<RegisterFragment> {
    }
}
