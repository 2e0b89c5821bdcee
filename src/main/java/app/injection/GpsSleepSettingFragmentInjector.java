/*
 * A Dagger-android subcomponent and its factory that inject members into GpsSleepSettingFragment.
 */
package app.injection;

import dagger.android.AndroidInjector;
import pririvik.GpsSleepSettingFragment;

public interface GpsSleepSettingFragmentInjector extends AndroidInjector<GpsSleepSettingFragment> {

    public interface GpsSleepSettingFragmentInjectorFactory extends AndroidInjector.Factory<GpsSleepSettingFragment> {
    }
}
