/*
 * Supplies LoginViewModel instances for injection. get() asks the UserAccount provider at call
 * time and hands the result to newInstance, so every call builds a new view model; create and the
 * constructor build equal factories.
 */
package gps.login;

import app.area.UserAccount;
import app.di.InstanceProvider;

import javax.inject.Provider;

/**
 * Builds a LoginViewModel from its provider; each get() returns a new instance.
 */
public final class LoginViewModelFactory implements InstanceProvider<LoginViewModel> {
    private final Provider<UserAccount> userInfoUseCaseProvider;

    public LoginViewModelFactory(Provider<UserAccount> userInfoUseCaseProvider) {
        this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    }

    public static LoginViewModelFactory create(Provider<UserAccount> userInfoUseCaseProvider) {
        return new LoginViewModelFactory(userInfoUseCaseProvider);
    }

    public static LoginViewModel newInstance(UserAccount userInfoUseCase) {
        return new LoginViewModel(userInfoUseCase);
    }

    @Override
    public LoginViewModel get() {
        // Whether view models share one UserAccount depends on what the provider returns for each
        // call.
        return newInstance(userInfoUseCaseProvider.get());
    }
}
