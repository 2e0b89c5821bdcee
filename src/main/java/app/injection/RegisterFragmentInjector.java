package app.injection;

import app.register.RegisterFragment;
import e6.b_2;

public interface RegisterFragmentInjector extends b_2<RegisterFragment> {

    /**
     * Factory type for RegisterFragmentInjector, bound to the same RegisterFragment target.
     */
    public interface RegisterFragmentInjectorFactory extends b_2.a_2<RegisterFragment> {
    }
}
