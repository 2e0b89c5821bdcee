/*
 * Builds GpsViewModel instances for Dagger's Factory interface by taking both repositories from
 * their providers.
 */
package app.flightmode;

import app.area.GpsRemoteRepository;
import app.area.MapSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GpsViewModelFactory implements Factory<GpsViewModel> {
    private final Provider<GpsRemoteRepository> gpsUseCaseProvider;
    private final Provider<MapSettings> gpsConfigUseCaseProvider;

    public GpsViewModelFactory(Provider<GpsRemoteRepository> gpsUseCaseProvider, Provider<MapSettings> gpsConfigUseCaseProvider) {
        this.gpsUseCaseProvider = gpsUseCaseProvider;
        this.gpsConfigUseCaseProvider = gpsConfigUseCaseProvider;
    }

    public static GpsViewModelFactory create(Provider<GpsRemoteRepository> gpsUseCaseProvider, Provider<MapSettings> gpsConfigUseCaseProvider) {
        return new GpsViewModelFactory(gpsUseCaseProvider, gpsConfigUseCaseProvider);
    }

    /**
     * Constructs directly from dependencies that are already resolved, without using any provider.
     */
    public static GpsViewModel newInstance(GpsRemoteRepository gpsUseCase, MapSettings gpsConfigUseCase) {
        return new GpsViewModel(gpsUseCase, gpsConfigUseCase);
    }

    @Override
    public GpsViewModel get() {
        // Queries each provider again on every call and returns a fresh GpsViewModel, so this
        // factory caches no instance.
        return newInstance(gpsUseCaseProvider.get(), gpsConfigUseCaseProvider.get());
    }
}
