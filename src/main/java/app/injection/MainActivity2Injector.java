/*
 * Dagger Android injector type for MainActivity2; its nested factory creates the injector for one
 * activity instance.
 */
package app.injection;

import app.ui.MainActivity2;
import dagger.android.AndroidInjector;

public interface MainActivity2Injector extends AndroidInjector<MainActivity2> {

    public interface MainActivity2InjectorFactory extends AndroidInjector.Factory<MainActivity2> {
    }
}
