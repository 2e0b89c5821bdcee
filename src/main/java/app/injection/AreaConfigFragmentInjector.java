/*
 * Dagger Android injector type for AreaConfigFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.area2.AreaConfigFragment;
import dagger.android.AndroidInjector;

public interface AreaConfigFragmentInjector extends AndroidInjector<AreaConfigFragment> {

    public interface AreaConfigFragmentInjectorFactory extends AndroidInjector.Factory<AreaConfigFragment> {
    }
}
