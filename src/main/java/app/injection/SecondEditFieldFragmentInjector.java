/*
 * A second Dagger Android injector type, also typed on EditFieldFragment; its nested factory
 * creates one per fragment instance.
 */
package app.injection;

import app.edit.EditFieldFragment;
import dagger.android.AndroidInjector;

public interface SecondEditFieldFragmentInjector extends AndroidInjector<EditFieldFragment> {

    public interface SecondEditFieldFragmentInjectorFactory extends AndroidInjector.Factory<EditFieldFragment> {
    }
}
