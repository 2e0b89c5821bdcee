/*
 * Dagger factory that builds a new BillingViewModel from three providers each time get() is
 * called.
 */
package app.ui;

import android.content.Context;

import app.area.AccountViewModel;
import app.area.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModelFactory implements Factory<BillingViewModel> {
    private final Provider<Context> context;
    private final Provider<AccountViewModel> userInfoUseCase;
    private final Provider<UserDataSource> purchaseUseCase;

    public BillingViewModelFactory(Provider<Context> context, Provider<AccountViewModel> userInfoUseCase, Provider<UserDataSource> purchaseUseCase) {
        this.context = context;
        this.userInfoUseCase = userInfoUseCase;
        this.purchaseUseCase = purchaseUseCase;
    }

    public static BillingViewModelFactory create(Provider<Context> context, Provider<AccountViewModel> userInfoUseCase, Provider<UserDataSource> purchaseUseCase) {
        return new BillingViewModelFactory(context, userInfoUseCase, purchaseUseCase);
    }

    /**
     * Builds directly from ready values without touching any provider.
     */
    public static BillingViewModel newInstance(Context context, AccountViewModel userInfoUseCase, UserDataSource purchaseUseCase) {
        return new BillingViewModel(context, userInfoUseCase, purchaseUseCase);
    }

    @Override
    public BillingViewModel get() {
        // Each call asks every provider again, so the scoping of the bindings decides whether the
        // context and use cases are shared between view models.
        return newInstance(this.context.get(), this.userInfoUseCase.get(), this.purchaseUseCase.get());
    }
}
