package app.injection;

import e6.b_2;
import aldatix.gpsandroid.presesntation.menu.menu.MenuFragment;

public interface MenuFragmentInjector extends b_2<MenuFragment> {

    /**
     * Factory type for MenuFragmentInjector, bound to the same MenuFragment target.
     */
    public interface MenuFragmentInjectorFactory extends b_2.a_2<MenuFragment> {
    }
}
