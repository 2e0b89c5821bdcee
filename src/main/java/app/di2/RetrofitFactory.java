/*
 * Creates the Retrofit through NetworkModule.provideRetrofit from a Gson and an OkHttpClient, each
 * taken from its provider when get() runs. GpsServerApiFactory takes this type to generate
 * GPSServerAPI. The module builds a new Retrofit per call, so sharing depends on how callers hold
 * the result.
 */
package app.di2;

import app.di.InstanceProvider;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitFactory implements InstanceProvider<Retrofit> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static RetrofitFactory create(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitFactory(module, gsonProvider, okHttpClientProvider);
    }

    public static Retrofit provideRetrofit(NetworkModule module, Gson gson, OkHttpClient okHttpClient) {
        // The base URL property is read inside the module at this call, not when the factory is
        // created.
        return Preconditions.checkNotNullFromProvides(module.provideRetrofit(gson, okHttpClient));
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
    }
}
