/*
 * Dagger Android injector type for ExtendPeriodFragment; its nested factory creates the injector
 * for one given fragment instance.
 */
package app.injection;

import app.billing.ExtendPeriodFragment;
import dagger.android.AndroidInjector;

public interface ExtendPeriodFragmentInjector extends AndroidInjector<ExtendPeriodFragment> {

    public interface ExtendPeriodFragmentInjectorFactory extends AndroidInjector.Factory<ExtendPeriodFragment> {
    }
}
