/*
 * A Dagger factory that builds a RegisterViewModel from a Context provider and a UserAccount
 * provider. get() reads both providers on each call and passes their values to newInstance, so
 * each call builds a new view model.
 */
package app.register;

import android.content.Context;

import app.area.UserAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModelFactory implements Factory<RegisterViewModel> {
    private final Provider<Context> contextProvider;

    private final Provider<UserAccount> userInfoUseCaseProvider;

    public static RegisterViewModelFactory create(Provider<Context> provider, Provider<UserAccount> userAccountProvider) {
        return new RegisterViewModelFactory(provider, userAccountProvider);
    }

    /**
     * Static entry point, so a RegisterViewModel can be built without going through providers.
     */
    public static RegisterViewModel newInstance(Context context, UserAccount userInfoUseCase) {
        return new RegisterViewModel(context, userInfoUseCase);
    }

    @Override
    public RegisterViewModel get() {
        return newInstance(contextProvider.get(), this.userInfoUseCaseProvider.get());
    }

    public RegisterViewModelFactory(Provider<Context> contextProvider, Provider<UserAccount> userInfoUseCaseProvider) {
        super();
        this.contextProvider = contextProvider;
        this.userInfoUseCaseProvider = userInfoUseCaseProvider;
    }
}
