package app.injection;

import dagger.android.AndroidInjector;
import pririvik.PririVikSettingFragment;

public interface PririVikSettingFragmentInjector extends AndroidInjector<PririVikSettingFragment> {

    /**
     * Factory type bound to PririVikSettingFragment, matching the enclosing injector's target.
     */
    public interface PririVikSettingFragmentInjectorFactory extends AndroidInjector.Factory<PririVikSettingFragment> {
    }
}
