package app.injection;

import app.account.login.GpsRegistrationFragment;
import e6.b_2;

public interface GpsRegistrationFragmentInjector extends b_2<GpsRegistrationFragment> {

    /**
     * Factory type bound to GpsRegistrationFragment, matching the enclosing injector's target.
     */
    public interface GpsRegistrationFragmentInjectorFactory extends b_2.a_2<GpsRegistrationFragment> {
    }
}
