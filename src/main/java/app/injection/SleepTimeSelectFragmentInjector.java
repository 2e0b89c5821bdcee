/*
 * Dagger Android injector type that fills the injected members of a SleepTimeSelectFragment; its
 * nested factory builds one injector per fragment instance.
 */
package app.injection;

import app.sleeptime.select.SleepTimeSelectFragment;
import dagger.android.AndroidInjector;

public interface SleepTimeSelectFragmentInjector extends AndroidInjector<SleepTimeSelectFragment> {

    public interface SleepTimeSelectFragmentInjectorFactory extends AndroidInjector.Factory<SleepTimeSelectFragment> {
    }
}
