package app.di2;

import android.content.Context;
import app.di.InstanceProvider;
import app.gps.api.UserPreferences;

/**
 * Supplies UserPreferences from the Context. DataModule.createSettingsLocalStore constructs a new
 * SharedUserPreferences on every get(), so nothing is held between calls.
 */
public final class SettingsLocalStoreFactory implements InstanceProvider<UserPreferences> {
    private final DataModule module;

    private final i7.a_2<Context> contextProvider;

    public SettingsLocalStoreFactory(DataModule module, i7.a_2<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SettingsLocalStoreFactory create(DataModule module,
            i7.a_2<Context> contextProvider) {
        return new SettingsLocalStoreFactory(module, contextProvider);
    }

    public static UserPreferences provideSettingsLocalStore(DataModule module, Context context) {
        return g6.f_2.e(module.createSettingsLocalStore(context));
    }

    @Override
    public UserPreferences get() {
        return provideSettingsLocalStore(module, contextProvider.get());
    }
}
