package app.di2;

import app.di.InstanceProvider;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;

/**
 * Builds the object from NetworkModule.provideRetrofit using the Gson and OkHttpClient providers.
 * Each get() asks both providers again and constructs a new one.
 */
public final class RetrofitFactory implements InstanceProvider<t8.u_2> {
    private final NetworkModule module;

    private final i7.a_2<Gson> gsonProvider;

    private final i7.a_2<OkHttpClient> okHttpClientProvider;

    public RetrofitFactory(NetworkModule module, i7.a_2<Gson> gsonProvider,
            i7.a_2<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static RetrofitFactory create(NetworkModule module, i7.a_2<Gson> gsonProvider,
            i7.a_2<OkHttpClient> okHttpClientProvider) {
        return new RetrofitFactory(module, gsonProvider, okHttpClientProvider);
    }

    public static t8.u_2 provideRetrofit(NetworkModule module, Gson gson, OkHttpClient okHttpClient) {
        return g6.f_2.e(module.provideRetrofit(gson, okHttpClient));
    }

    @Override
    public t8.u_2 get() {
        return provideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
    }
}
