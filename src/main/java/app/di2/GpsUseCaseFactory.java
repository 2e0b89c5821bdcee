/*
 * Builds a FastMotionNotifier from a UserRepository and a FastMotionRemoteSource through
 * UseCaseModule.createFastMotionUseCase. get fetches both dependencies from their providers on
 * each call and delegates to newInstance, which callers that already hold the dependencies can
 * also call directly.
 */
package app.di2;

import app.area.FastMotionNotifier;
import app.di.InstanceProvider;
import dagger.internal.Preconditions;
import app.gps.store.FastMotionRemoteSource;
import app.gps.store.UserRepository;
import javax.inject.Provider;

public final class GpsUseCaseFactory implements InstanceProvider<FastMotionNotifier> {
    private final UseCaseModule module;
    private final Provider<UserRepository> gpsInfoProvider;
    private final Provider<FastMotionRemoteSource> settingsProvider;

    public GpsUseCaseFactory(
            UseCaseModule module,
            Provider<UserRepository> gpsInfoProvider,
            Provider<FastMotionRemoteSource> settingsProvider
    ) {
        this.module = module;
        this.gpsInfoProvider = gpsInfoProvider;
        this.settingsProvider = settingsProvider;
    }

    public static GpsUseCaseFactory create(
            UseCaseModule module,
            Provider<UserRepository> gpsInfoProvider,
            Provider<FastMotionRemoteSource> settingsProvider
    ) {
        return new GpsUseCaseFactory(module, gpsInfoProvider, settingsProvider);
    }

    public static FastMotionNotifier newInstance(
            UseCaseModule module,
            UserRepository gpsInfo,
            FastMotionRemoteSource settings
    ) {
        // A null from the module becomes a NullPointerException, so a FastMotionNotifier is never
        // returned as null.
        return Preconditions.checkNotNull(
                module.createFastMotionUseCase(gpsInfo, settings)
        );
    }

    @Override
    public FastMotionNotifier get() {
        // The user repository is fetched before the remote source, matching the argument order of
        // createFastMotionUseCase.
        return newInstance(
                module,
                gpsInfoProvider.get(),
                settingsProvider.get()
        );
    }
}
