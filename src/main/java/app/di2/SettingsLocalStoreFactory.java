/*
 * Turns the Context from its provider into a UserPreferences through
 * DataModule.createSettingsLocalStore, which wraps it in a SharedUserPreferences. get() fetches
 * the Context anew each time.
 */
package app.di2;

import android.content.Context;
import app.di.InstanceProvider;
import app.gps.api.UserPreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsLocalStoreFactory implements InstanceProvider<UserPreferences> {
    private final DataModule module;

    private final Provider<Context> contextProvider;

    public SettingsLocalStoreFactory(DataModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SettingsLocalStoreFactory create(DataModule module,
            Provider<Context> contextProvider) {
        return new SettingsLocalStoreFactory(module, contextProvider);
    }

    public static UserPreferences provideSettingsLocalStore(DataModule module, Context context) {
        // A null store is rejected with NullPointerException. The Context is forwarded as is.
        return Preconditions.checkNotNullFromProvides(module.createSettingsLocalStore(context));
    }

    @Override
    public UserPreferences get() {
        return provideSettingsLocalStore(module, contextProvider.get());
    }
}
