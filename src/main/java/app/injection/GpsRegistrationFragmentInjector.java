/*
 * Dagger Android injector type that fills the injected members of a GpsRegistrationFragment; its
 * nested factory builds one per instance.
 */
package app.injection;

import app.account.login.GpsRegistrationFragment;
import dagger.android.AndroidInjector;

public interface GpsRegistrationFragmentInjector extends AndroidInjector<GpsRegistrationFragment> {

    public interface GpsRegistrationFragmentInjectorFactory extends AndroidInjector.Factory<GpsRegistrationFragment> {
    }
}
