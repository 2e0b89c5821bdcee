/*
 * Builds GpsViewModel objects for the InstanceProvider interface. Each get() asks both Providers
 * for a repository and a settings object and passes them to the view model's constructor, so every
 * call yields a new view model.
 */
package app.gps2;

import app.area.GpsRemoteRepository;
import app.area.MapSettings;

import app.di.InstanceProvider;

import javax.inject.Provider;

/**
 * GpsViewModel を生成する．
 */
public final class GpsViewModelFactory implements InstanceProvider<GpsViewModel> {
  private final Provider<GpsRemoteRepository> gpsUseCaseProvider;

  private final Provider<MapSettings> gpsConfigUseCaseProvider;

    public GpsViewModelFactory(Provider<GpsRemoteRepository> gpsUseCaseProvider, Provider<MapSettings> gpsConfigUseCaseProvider) {
        this.gpsUseCaseProvider = gpsUseCaseProvider;
        this.gpsConfigUseCaseProvider = gpsConfigUseCaseProvider;
    }

    @Override
    public GpsViewModel get() {
        return newInstance(gpsUseCaseProvider.get(), gpsConfigUseCaseProvider.get());
    }

    /**
     * Static shortcut equal to calling the constructor.
     */
    public static GpsViewModelFactory create(Provider<GpsRemoteRepository> gpsUseCase,
        Provider<MapSettings> gpsConfigUseCase) {
        return new GpsViewModelFactory(gpsUseCase, gpsConfigUseCase);
    }

    /**
     * Builds a view model directly from ready instances, bypassing the Providers; get() delegates
     * here.
     */
    public static GpsViewModel newInstance(GpsRemoteRepository gpsUseCase,
        MapSettings gpsConfigUseCase) {
        return new GpsViewModel(gpsUseCase, gpsConfigUseCase);
    }
}
