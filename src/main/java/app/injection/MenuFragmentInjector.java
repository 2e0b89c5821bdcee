/*
 * Dagger Android injector type for MenuFragment; its nested factory creates the injector for one
 * given fragment instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import aldatix.gpsandroid.presesntation.menu.menu.MenuFragment;

public interface MenuFragmentInjector extends AndroidInjector<MenuFragment> {

    public interface MenuFragmentInjectorFactory extends AndroidInjector.Factory<MenuFragment> {
    }
}
