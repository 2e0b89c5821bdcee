/*
 * Supplies DownloadViewModel instances for dependency injection: get pulls a GpsRemoteRepository
 * from the provider on every call and passes it to newInstance, so each call builds a new view
 * model.
 */
package app.gpsinfo;

import app.area.GpsRemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadViewModelFactory implements Factory<DownloadViewModel> {
    private final Provider<GpsRemoteRepository> provider;

    public DownloadViewModelFactory(Provider<GpsRemoteRepository> provider) {
        this.provider = provider;
    }

    public static DownloadViewModelFactory create(Provider<GpsRemoteRepository> provider) {
        return new DownloadViewModelFactory(provider);
    }

    public static DownloadViewModel newInstance(GpsRemoteRepository gpsUseCase) {
        return new DownloadViewModel(gpsUseCase);
    }

    @Override
    public DownloadViewModel get() {
        return newInstance(provider.get());
    }
}
