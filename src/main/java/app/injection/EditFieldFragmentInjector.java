/*
 * Dagger Android injector type for EditFieldFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.edit.EditFieldFragment;
import dagger.android.AndroidInjector;

public interface EditFieldFragmentInjector extends AndroidInjector<EditFieldFragment> {

    public interface EditFieldFragmentInjectorFactory extends AndroidInjector.Factory<EditFieldFragment> {
    }
}
