/*
 * Supplies ShareLinkViewModel instances for dependency injection, building each one from a
 * GpsRemoteRepository.
 */
package app.talleren;

import app.area.GpsRemoteRepository;

import app.di.InstanceProvider;

import javax.inject.Provider;

public final class ShareLinkViewModelFactory implements InstanceProvider<ShareLinkViewModel> {
    private final Provider<GpsRemoteRepository> gpsUseCaseProvider;

    public ShareLinkViewModelFactory(Provider<GpsRemoteRepository> provider) {
        this.gpsUseCaseProvider = provider;
    }

    public static ShareLinkViewModelFactory create(Provider<GpsRemoteRepository> provider) {
        return new ShareLinkViewModelFactory(provider);
    }

    public static ShareLinkViewModel newInstance(GpsRemoteRepository gpsRemoteRepository) {
        return new ShareLinkViewModel(gpsRemoteRepository);
    }

    @Override
    public ShareLinkViewModel get() {
        // A new view model is built on every call, using whatever repository the provider returns
        // at that moment.
        return newInstance(gpsUseCaseProvider.get());
    }
}
