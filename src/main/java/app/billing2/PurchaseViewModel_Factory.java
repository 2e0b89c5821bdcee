/*
 * Dagger factory for PurchaseViewModel. get() pulls one value from each of the three providers and
 * builds a new view model each time it is called. create and newInstance are static helpers that
 * bind the providers or construct directly from ready values.
 */
package app.billing2;

import android.content.Context;

import app.area.GpsRemoteRepository;
import app.area.UserDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
    private final Provider<Context> contextProvider;
    private final Provider<GpsRemoteRepository> gpsUseCaseProvider;
    private final Provider<UserDataSource> purchaseUseCaseProvider;

    public PurchaseViewModel_Factory(Provider<Context> contextProvider, Provider<GpsRemoteRepository> gpsUseCaseProvider, Provider<UserDataSource> purchaseUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.gpsUseCaseProvider = gpsUseCaseProvider;
        this.purchaseUseCaseProvider = purchaseUseCaseProvider;
    }

    public static PurchaseViewModel_Factory create(Provider<Context> contextProvider, Provider<GpsRemoteRepository> gpsUseCaseProvider, Provider<UserDataSource> purchaseUseCaseProvider) {
        return new PurchaseViewModel_Factory(contextProvider, gpsUseCaseProvider, purchaseUseCaseProvider);
    }

    public static PurchaseViewModel newInstance(Context context, GpsRemoteRepository gpsUseCase, UserDataSource purchaseUseCase) {
        return new PurchaseViewModel(context, gpsUseCase, purchaseUseCase);
    }

    @Override // javax.inject.Provider
    public PurchaseViewModel get() {
        return newInstance(this.contextProvider.get(), this.gpsUseCaseProvider.get(), this.purchaseUseCaseProvider.get());
    }
}
