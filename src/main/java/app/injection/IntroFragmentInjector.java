/*
 * Dagger Android injector type for IntroFragment; its nested factory creates the injector for one
 * fragment instance.
 */
package app.injection;

import app.intro.IntroFragment;
import dagger.android.AndroidInjector;

public interface IntroFragmentInjector extends AndroidInjector<IntroFragment> {

    public interface IntroFragmentInjectorFactory extends AndroidInjector.Factory<IntroFragment> {
    }
}
