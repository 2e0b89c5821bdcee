package app.injection;

import app.area2.AreaConfigFragment;
import e6.b_2;

public interface AreaConfigFragmentInjector extends b_2<AreaConfigFragment> {

    /**
     * Factory type bound to AreaConfigFragment, matching the enclosing injector's target.
     */
    public interface AreaConfigFragmentInjectorFactory extends b_2.a_2<AreaConfigFragment> {
    }
}
