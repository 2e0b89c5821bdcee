/*
 * Dagger Android injector type that fills the injected members of a BatteryConfigFragment; its
 * nested factory builds one per instance.
 */
package app.injection;

import battery.BatteryConfigFragment;
import dagger.android.AndroidInjector;

public interface BatteryConfigFragmentInjector extends AndroidInjector<BatteryConfigFragment> {

    public interface BatteryConfigFragmentInjectorFactory extends AndroidInjector.Factory<BatteryConfigFragment> {
    }
}
