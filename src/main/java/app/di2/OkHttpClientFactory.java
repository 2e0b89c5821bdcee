/*
 * Builds the OkHttpClient through NetworkModule.provideOkHttpClient from two interceptors taken
 * from separate providers. Both providers have the same Interceptor type, so only position tells
 * them apart, and the first one becomes the first interceptor in the chain. get() resolves both on
 * every call and builds a new client each time.
 */
package app.di2;

import app.di.InstanceProvider;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OkHttpClientFactory implements InstanceProvider<okhttp3.OkHttpClient> {
    private final NetworkModule module;

    private final Provider<okhttp3.Interceptor> networkInterceptorProvider;

    private final Provider<okhttp3.Interceptor> loggingInterceptorProvider;

    public OkHttpClientFactory(NetworkModule module,
            Provider<okhttp3.Interceptor> networkInterceptorProvider,
            Provider<okhttp3.Interceptor> loggingInterceptorProvider) {
        this.module = module;
        this.networkInterceptorProvider = networkInterceptorProvider;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    public static OkHttpClientFactory create(NetworkModule module,
            Provider<okhttp3.Interceptor> networkInterceptorProvider,
            Provider<okhttp3.Interceptor> loggingInterceptorProvider) {
        return new OkHttpClientFactory(module, networkInterceptorProvider, loggingInterceptorProvider);
    }

    public static okhttp3.OkHttpClient provideOkHttpClient(NetworkModule module,
            okhttp3.Interceptor networkInterceptor, okhttp3.Interceptor loggingInterceptor) {
        // Arguments are passed by position: the network interceptor fills the module's first
        // parameter and is added before the logging interceptor.
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(networkInterceptor, loggingInterceptor));
    }

    @Override
    public okhttp3.OkHttpClient get() {
        return provideOkHttpClient(module, networkInterceptorProvider.get(),
                loggingInterceptorProvider.get());
    }
}
