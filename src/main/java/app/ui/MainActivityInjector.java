/*
 * Static setters that write MainActivity2's public collaborator fields. The getters for
 * viewModelFactory, userInfoUseCase and navigationController throw until the matching setter has
 * run, and the factory must be set before the view model is first used.
 */
package app.ui;

import app.area.UserAccount;
import app.area.UserDataSource;
import app.billing.ScreenNavigator;

import androidx.lifecycle.ViewModelProvider;

public final class MainActivityInjector {

    public static void injectViewModelFactory(MainActivity2 activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }

    public static void injectSessionStore(MainActivity2 activity, UserDataSource userDataSource) {
        activity.sessionStore = userDataSource;
    }

    public static void injectUserInfoUseCase(MainActivity2 activity, UserAccount userAccount) {
        activity.userInfoUseCase = userAccount;
    }

    public static void injectNavigationController(MainActivity2 activity, ScreenNavigator screenNavigator) {
        activity.navigationController = screenNavigator;
    }
}
