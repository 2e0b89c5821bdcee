package app.injection;

import e6.b_2;
import fastmotion.FastMotionConfigFragment;

public interface FastMotionConfigFragmentInjector extends b_2<FastMotionConfigFragment> {

    /**
     * Factory type bound to FastMotionConfigFragment, matching the enclosing injector's target.
     */
    public interface FastMotionConfigFragmentInjectorFactory extends b_2.a_2<FastMotionConfigFragment> {
    }
}
