/*
 * Dagger injector for TermsFragment, with a nested factory type for the same target.
 */
package app.injection;

import app.register2.TermsFragment;
import dagger.android.AndroidInjector;

public interface TermsFragmentInjector extends AndroidInjector<TermsFragment> {

    public interface TermsFragmentInjectorFactory extends AndroidInjector.Factory<TermsFragment> {
    }
}
