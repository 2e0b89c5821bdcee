package app.di2;

import app.di.InstanceProvider;
import aldatix.gpsandroid.infra.api.GPSServerAPI;

/**
 * Service の依存関係を提供する。
 */
public final class GpsServerApiFactory implements InstanceProvider<GPSServerAPI> {
    private final NetworkModule module;

    private final i7.a_2<t8.u_2> retrofitProvider;

    public GpsServerApiFactory(NetworkModule module, i7.a_2<t8.u_2> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static GpsServerApiFactory create(NetworkModule module,
            i7.a_2<t8.u_2> retrofitProvider) {
        return new GpsServerApiFactory(module, retrofitProvider);
    }

    public static GPSServerAPI provideGpsServerApi(NetworkModule module, t8.u_2 retrofit) {
        return g6.f_2.e(module.provideGpsServerApi(retrofit));
    }

    @Override
    public GPSServerAPI get() {
        // The retrofit object is fetched from its provider on each call and asked for the API
        // again every time. This factory keeps neither.
        return provideGpsServerApi(module, retrofitProvider.get());
    }
}
