package app.injection;

import e6.b_2;
import gps.login.LoginFragment;

public interface LoginFragmentInjector extends b_2<LoginFragment> {

    /**
     * Factory type for LoginFragmentInjector, bound to the same LoginFragment target.
     */
    public interface LoginFragmentInjectorFactory extends b_2.a_2<LoginFragment> {
    }
}
