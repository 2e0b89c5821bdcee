/*
 * Dagger factory for GpsSelectViewModel. get asks the provider for a repository on every call and
 * passes it to newInstance, so each call yields a new view model.
 */
package app.gpsselect;

import app.area.GpsRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds GpsSelectViewModel instances from a GpsRemoteRepository provider.
 */
public final class GpsSelectViewModelFactory implements Factory<GpsSelectViewModel> {

    private final Provider<GpsRemoteRepository> gpsUseCaseProvider;

    public GpsSelectViewModelFactory(Provider<GpsRemoteRepository> gpsUseCaseProvider) {
        this.gpsUseCaseProvider = gpsUseCaseProvider;
    }

    public static GpsSelectViewModelFactory create(Provider<GpsRemoteRepository> gpsUseCaseProvider) {
        return new GpsSelectViewModelFactory(gpsUseCaseProvider);
    }

    /**
     * Used by get. It takes the repository directly and skips the provider.
     */
    public static GpsSelectViewModel newInstance(GpsRemoteRepository gpsUseCase) {
        return new GpsSelectViewModel(gpsUseCase);
    }

    @Override
    public GpsSelectViewModel get() {
        return newInstance(gpsUseCaseProvider.get());
    }
}
