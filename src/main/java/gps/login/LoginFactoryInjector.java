/*
 * Hands a login fragment its view model factory from outside by writing the fragment's public
 * field directly.
 */
package gps.login;

import androidx.lifecycle.ViewModelProvider;

public final class LoginFactoryInjector {

    public static void setViewModelFactory(LoginFragment target, ViewModelProvider.Factory instance) {
        target.viewModelFactory = instance;
    }
}
