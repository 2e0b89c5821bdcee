/*
 * Exposes NetworkModule.provideLoggingInterceptor as an okhttp3.Interceptor. It needs no other
 * dependency, and each get() creates a new body-level logging interceptor.
 */
package app.di2;

import app.di.InstanceProvider;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements InstanceProvider<okhttp3.Interceptor> {
    private final NetworkModule module;

    public LoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    public static LoggingInterceptorFactory create(NetworkModule module) {
        return new LoggingInterceptorFactory(module);
    }

    public static okhttp3.Interceptor provideLoggingInterceptor(NetworkModule module) {
        // A null interceptor throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
    }

    @Override
    public okhttp3.Interceptor get() {
        return provideLoggingInterceptor(module);
    }
}
