/*
 * Dagger Android injector type for AreaEditFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.area.edit.AreaEditFragment;
import dagger.android.AndroidInjector;

public interface AreaEditFragmentInjector extends AndroidInjector<AreaEditFragment> {

    public interface AreaEditFragmentInjectorFactory extends AndroidInjector.Factory<AreaEditFragment> {
    }
}
