/*
 * Supplies the CustomInterceptor from NetworkModule.provideNetworkInterceptor as an
 * okhttp3.Interceptor. This factory and the logging one both produce the same Interceptor type, so
 * only the wiring decides which one fills which slot of OkHttpClientFactory.
 */
package app.di2;

import app.di.InstanceProvider;
import dagger.internal.Preconditions;

public final class NetworkInterceptorFactory implements InstanceProvider<okhttp3.Interceptor> {
    private final NetworkModule module;

    public NetworkInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static NetworkInterceptorFactory create(NetworkModule module) {
        return new NetworkInterceptorFactory(module);
    }

    public static okhttp3.Interceptor provideNetworkInterceptor(NetworkModule module) {
        // Each call builds a new CustomInterceptor. A null would throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideNetworkInterceptor());
    }

    @Override
    public okhttp3.Interceptor get() {
        return provideNetworkInterceptor(module);
    }
}
