package app.injection;

import e6.b_2;
import pririvik.PririVikSettingFragment;

public interface PririVikSettingFragmentInjector extends b_2<PririVikSettingFragment> {

    /**
     * Factory type bound to PririVikSettingFragment, matching the enclosing injector's target.
     */
    public interface PririVikSettingFragmentInjectorFactory extends b_2.a_2<PririVikSettingFragment> {
    }
}
