/*
 * Turns the Retrofit from its provider into a GPSServerAPI by way of
 * NetworkModule.provideGpsServerApi. get() reads the provider again on every call, so whether
 * calls see the same Retrofit depends on that provider.
 */
package app.di2;

import app.di.InstanceProvider;
import aldatix.gpsandroid.infra.api.GPSServerAPI;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Service の依存関係を提供する。
 */
public final class GpsServerApiFactory implements InstanceProvider<GPSServerAPI> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public GpsServerApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static GpsServerApiFactory create(NetworkModule module,
            Provider<Retrofit> retrofitProvider) {
        return new GpsServerApiFactory(module, retrofitProvider);
    }

    public static GPSServerAPI provideGpsServerApi(NetworkModule module, Retrofit retrofit) {
        // Retrofit generates the interface implementation. A null would be rejected with
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideGpsServerApi(retrofit));
    }

    @Override
    public GPSServerAPI get() {
        return provideGpsServerApi(module, retrofitProvider.get());
    }
}
