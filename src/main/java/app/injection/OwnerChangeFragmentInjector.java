/*
 * Dagger Android injector type for OwnerChangeFragment; its nested factory creates the injector
 * for one given fragment instance.
 */
package app.injection;

import app.owner.OwnerChangeFragment;
import dagger.android.AndroidInjector;

public interface OwnerChangeFragmentInjector extends AndroidInjector<OwnerChangeFragment> {

    public interface OwnerChangeFragmentInjectorFactory extends AndroidInjector.Factory<OwnerChangeFragment> {
    }
}
