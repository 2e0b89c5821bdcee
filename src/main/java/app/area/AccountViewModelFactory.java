/*
 * Builds AccountViewModel instances from four injected providers. The constructor and create only
 * hold the providers, and nothing is resolved until get. get asks each provider for a value on
 * every call and passes them to newInstance, so each get constructs a new view model.
 */
package app.area;

import app.di.InstanceProvider;

import app.gps.store.AreaRepository;
import app.gps.store.CameraStore;
import app.gps.store.GpsRemoteSource;
import app.gps.store.UserRepository;
import javax.inject.Provider;

/**
 * The account view model factory.
 */
public final class AccountViewModelFactory implements InstanceProvider<AccountViewModel> {

    private final Provider<CameraStore> commonRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<GpsRemoteSource> gpsRepositoryProvider;
    private final Provider<AreaRepository> areaRepositoryProvider;

    public AccountViewModelFactory(Provider<CameraStore> commonRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<GpsRemoteSource> gpsRepositoryProvider, Provider<AreaRepository> areaRepositoryProvider) {
        this.commonRepositoryProvider = commonRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.gpsRepositoryProvider = gpsRepositoryProvider;
        this.areaRepositoryProvider = areaRepositoryProvider;
    }

    /**
     * Static equivalent of the constructor; it stores the providers without calling any of them.
     */
    public static AccountViewModelFactory create(Provider<CameraStore> commonRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<GpsRemoteSource> gpsRepositoryProvider, Provider<AreaRepository> areaRepositoryProvider) {
        return new AccountViewModelFactory(commonRepositoryProvider, userRepositoryProvider, gpsRepositoryProvider, areaRepositoryProvider);
    }

    /**
     * Builds a view model directly from ready values, passed in the order camera store, user
     * repository, GPS source, area repository.
     */
    public static AccountViewModel newInstance(CameraStore cameraStore, UserRepository localSource, GpsRemoteSource permissionRepository, AreaRepository areaRepository) {
        return new AccountViewModel(cameraStore, localSource, permissionRepository, areaRepository);
    }

    @Override
    public AccountViewModel get() {
        // Each call resolves all four providers afresh rather than reusing values from an earlier
        // call.
        return newInstance(commonRepositoryProvider.get(), userRepositoryProvider.get(), gpsRepositoryProvider.get(), areaRepositoryProvider.get());
    }
}
