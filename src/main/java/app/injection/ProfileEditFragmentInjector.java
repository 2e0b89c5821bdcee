package app.injection;

import app.profile.ProfileEditFragment;
import e6.b_2;

public interface ProfileEditFragmentInjector extends b_2<ProfileEditFragment> {

    /**
     * Factory type bound to ProfileEditFragment, matching the enclosing injector's target.
     */
    public interface ProfileEditFragmentInjectorFactory extends b_2.a_2<ProfileEditFragment> {
    }
}
