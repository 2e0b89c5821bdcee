package app.billing;

import android.content.Context;

import app.area.UserAccount;
import app.area.UserDataSource;

import app.di.InstanceProvider;

import javax.inject.Provider;

public final class NavigatorFactory implements InstanceProvider<BillingViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<UserAccount> userInfoProvider;
    private final Provider<UserDataSource> useCaseProvider;

    public NavigatorFactory(Provider<Context> provider, Provider<UserAccount> provider2, Provider<UserDataSource> provider3) {
        this.contextProvider = provider;
        this.userInfoProvider = provider2;
        this.useCaseProvider = provider3;
    }

    public static NavigatorFactory create(Provider<Context> provider, Provider<UserAccount> provider2, Provider<UserDataSource> provider3) {
        return new NavigatorFactory(provider, provider2, provider3);
    }

    /**
     * Builds the view model directly when the three dependencies are already at hand, with no
     * providers involved.
     */
    public static BillingViewModel newInstance(Context context, UserAccount userAccount, UserDataSource userDataSource) {
        return new BillingViewModel(context, userAccount, userDataSource);
    }

    @Override
    public BillingViewModel get() {
        return newInstance(contextProvider.get(), userInfoProvider.get(), useCaseProvider.get());
    }
}
