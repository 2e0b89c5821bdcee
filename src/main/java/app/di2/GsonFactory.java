/*
 * Hands out the Gson configured by NetworkModule.provideGson. It has no dependencies of its own,
 * and every get() builds a new Gson.
 */
package app.di2;

import app.di.InstanceProvider;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class GsonFactory implements InstanceProvider<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule module) {
        this.module = module;
    }

    public static GsonFactory create(NetworkModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(NetworkModule module) {
        // Null results are turned into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(module);
    }
}
