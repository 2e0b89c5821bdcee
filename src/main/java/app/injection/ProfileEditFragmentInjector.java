/*
 * Dagger Android injector type for ProfileEditFragment; its nested factory creates the injector
 * for one given fragment instance.
 */
package app.injection;

import app.profile.ProfileEditFragment;
import dagger.android.AndroidInjector;

public interface ProfileEditFragmentInjector extends AndroidInjector<ProfileEditFragment> {

    public interface ProfileEditFragmentInjectorFactory extends AndroidInjector.Factory<ProfileEditFragment> {
    }
}
