package app.billing;

import android.content.Context;

import app.area.UserAccount;
import app.area.UserDataSource;

import app.di.c_2;

import i7.a_2;

/**
 * Builds a BillingViewModel from three providers; every get() call makes a new instance rather
 * than reusing one.
 */
public final class NavigatorFactory implements c_2<BillingViewModel> {
    private final a_2<Context> contextProvider;
    private final a_2<UserAccount> userInfoProvider;
    private final a_2<UserDataSource> useCaseProvider;

    public NavigatorFactory(a_2<Context> provider, a_2<UserAccount> provider2, a_2<UserDataSource> provider3) {
        this.contextProvider = provider;
        this.userInfoProvider = provider2;
        this.useCaseProvider = provider3;
    }

    public static NavigatorFactory create(a_2<Context> provider, a_2<UserAccount> provider2, a_2<UserDataSource> provider3) {
        return new NavigatorFactory(provider, provider2, provider3);
    }

    public static BillingViewModel newInstance(Context context, UserAccount userAccount, UserDataSource userDataSource) {
        return new BillingViewModel(context, userAccount, userDataSource);
    }

    @Override
    public BillingViewModel get() {
        // Each provider is asked for a fresh value on every call, in context, account, data source
        // order.
        return newInstance(contextProvider.get(), userInfoProvider.get(), useCaseProvider.get());
    }
}
