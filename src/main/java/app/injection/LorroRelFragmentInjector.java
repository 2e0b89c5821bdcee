package app.injection;

import app.lorrorel.LorroRelFragment;
import e6.b_2;

public interface LorroRelFragmentInjector extends b_2<LorroRelFragment> {

    /**
     * Factory type for LorroRelFragmentInjector, bound to the same LorroRelFragment target.
     */
    public interface LorroRelFragmentInjectorFactory extends b_2.a_2<LorroRelFragment> {
    }
}
