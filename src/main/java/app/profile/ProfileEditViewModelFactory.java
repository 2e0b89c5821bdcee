/*
 * Builds ProfileEditViewModel instances for dependency injection. get draws a Context, an
 * AccountViewModel and a UserDataSource from its three providers on every call and hands them to
 * newInstance, which calls the constructor. create and newInstance are static entry points that
 * build the factory or the view model directly. Each get returns a new view model, which also
 * constructs its own BillingManager.
 */
package app.profile;

import android.content.Context;

import app.area.AccountViewModel;
import app.area.UserDataSource;

import app.di.InstanceProvider;

import javax.inject.Provider;

public final class ProfileEditViewModelFactory implements InstanceProvider<ProfileEditViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<AccountViewModel> userInfoUseCaseProvider;
    private final Provider<UserDataSource> purchaseUseCaseProvider;

    public ProfileEditViewModelFactory(Provider<Context> contextProvider, Provider<AccountViewModel> userInfoUseCaseProvider, Provider<UserDataSource> purchaseUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.userInfoUseCaseProvider = userInfoUseCaseProvider;
        this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    }

    public static ProfileEditViewModelFactory create(Provider<Context> contextProvider, Provider<AccountViewModel> userInfoUseCaseProvider, Provider<UserDataSource> purchaseUseCaseProvider) {
        return new ProfileEditViewModelFactory(contextProvider, userInfoUseCaseProvider, purchaseUseCaseProvider);
    }

    public static ProfileEditViewModel newInstance(Context context, AccountViewModel userInfoUseCase, UserDataSource purchaseUseCase) {
        return new ProfileEditViewModel(context, userInfoUseCase, purchaseUseCase);
    }

    @Override
    public ProfileEditViewModel get() {
        // The providers are read in constructor order: context, user info, then purchase source.
        return newInstance(contextProvider.get(), userInfoUseCaseProvider.get(), purchaseUseCaseProvider.get());
    }
}
