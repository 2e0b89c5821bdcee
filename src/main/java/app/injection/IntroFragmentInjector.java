package app.injection;

import app.intro.IntroFragment;
import e6.b_2;

public interface IntroFragmentInjector extends b_2<IntroFragment> {

    /**
     * Factory type for IntroFragmentInjector, bound to the same IntroFragment target.
     */
    public interface IntroFragmentInjectorFactory extends b_2.a_2<IntroFragment> {
    }
}
