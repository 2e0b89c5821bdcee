/*
 * Assigns the navigator that getNavigationController returns; until set, that getter throws.
 */
package app.ui;

import app.billing.ScreenNavigator;

public final class FragmentInjector {

    public static void injectNavigationController(BaseFragment fragment, ScreenNavigator screenNavigator) {
        fragment.navigationController = screenNavigator;
    }
}
