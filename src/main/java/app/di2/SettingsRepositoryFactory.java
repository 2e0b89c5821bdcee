/*
 * Builds a UserRepository, the type that most use cases in UseCaseModule take, by combining a
 * UserPreferences and a GpsUserApi through DataModule.createSettingsRepository. These inputs match
 * what SettingsLocalStoreFactory and SettingsRemoteStoreFactory produce. get() reads both
 * providers every call and returns a new UserRepositoryImpl each time.
 */
package app.di2;

import app.di.InstanceProvider;
import app.gps.api.GpsUserApi;
import app.gps.api.UserPreferences;
import app.gps.store.UserRepository;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsRepositoryFactory implements InstanceProvider<UserRepository> {
    private final DataModule module;

    private final Provider<UserPreferences> localStoreProvider;

    private final Provider<GpsUserApi> remoteStoreProvider;

    public SettingsRepositoryFactory(DataModule module,
            Provider<UserPreferences> localStoreProvider,
            Provider<GpsUserApi> remoteStoreProvider) {
        this.module = module;
        this.localStoreProvider = localStoreProvider;
        this.remoteStoreProvider = remoteStoreProvider;
    }

    public static SettingsRepositoryFactory create(DataModule module,
            Provider<UserPreferences> localStoreProvider,
            Provider<GpsUserApi> remoteStoreProvider) {
        return new SettingsRepositoryFactory(module, localStoreProvider, remoteStoreProvider);
    }

    public static UserRepository provideSettingsRepository(DataModule module,
            UserPreferences localStore, GpsUserApi remoteStore) {
        // Argument order matters: preferences first, then the user API. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.createSettingsRepository(localStore, remoteStore));
    }

    @Override
    public UserRepository get() {
        return provideSettingsRepository(module, localStoreProvider.get(), remoteStoreProvider.get());
    }
}
