/*
 * A Dagger-android subcomponent and its factory that inject members into AreaAdjustFragment.
 */
package app.injection;

import app.lorrorel.AreaAdjustFragment;
import dagger.android.AndroidInjector;

public interface AreaAdjustFragmentInjector extends AndroidInjector<AreaAdjustFragment> {

    public interface AreaAdjustFragmentInjectorFactory extends AndroidInjector.Factory<AreaAdjustFragment> {
    }
}
