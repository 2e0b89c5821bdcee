/*
 * Builds a MapSettings by taking a CameraStore, a UserRepository and a GpsRemoteSource from their
 * providers and passing them to UseCaseModule.createGpsUseCase. get resolves each provider again
 * on every call, so whether instances are shared depends on those providers. newInstance takes the
 * dependencies directly, for callers that already hold them, and both paths end in the same
 * null-checked module call.
 */
package app.di2;

import app.area.MapSettings;
import app.di.InstanceProvider;
import dagger.internal.Preconditions;
import app.gps.store.CameraStore;
import app.gps.store.GpsRemoteSource;
import app.gps.store.UserRepository;
import javax.inject.Provider;

public final class GpsSyncUseCaseFactory implements InstanceProvider<MapSettings> {
    private final UseCaseModule module;
    private final Provider<CameraStore> bluetoothProvider;
    private final Provider<UserRepository> gpsInfoProvider;
    private final Provider<GpsRemoteSource> storageProvider;

    public GpsSyncUseCaseFactory(
            UseCaseModule module,
            Provider<CameraStore> bluetoothProvider,
            Provider<UserRepository> gpsInfoProvider,
            Provider<GpsRemoteSource> storageProvider
    ) {
        this.module = module;
        this.bluetoothProvider = bluetoothProvider;
        this.gpsInfoProvider = gpsInfoProvider;
        this.storageProvider = storageProvider;
    }

    public static GpsSyncUseCaseFactory create(
            UseCaseModule module,
            Provider<CameraStore> bluetoothProvider,
            Provider<UserRepository> gpsInfoProvider,
            Provider<GpsRemoteSource> storageProvider
    ) {
        return new GpsSyncUseCaseFactory(module, bluetoothProvider, gpsInfoProvider, storageProvider);
    }

    public static MapSettings newInstance(
            UseCaseModule module,
            CameraStore bluetooth,
            UserRepository gpsInfo,
            GpsRemoteSource storage
    ) {
        // A null from the module becomes a NullPointerException here, so neither get nor
        // newInstance ever hands out null.
        return Preconditions.checkNotNull(
                module.createGpsUseCase(bluetooth, gpsInfo, storage)
        );
    }

    @Override
    public MapSettings get() {
        // Providers are resolved in the module's argument order: camera store, then user
        // repository, then remote source.
        return newInstance(
                module,
                bluetoothProvider.get(),
                gpsInfoProvider.get(),
                storageProvider.get()
        );
    }
}
