/*
 * Dagger Android injector type for ShareLinkFragment; its nested factory creates the injector for
 * one given fragment instance.
 */
package app.injection;

import app.talleren.ShareLinkFragment;
import dagger.android.AndroidInjector;

public interface ShareLinkFragmentInjector extends AndroidInjector<ShareLinkFragment> {

    public interface ShareLinkFragmentInjectorFactory extends AndroidInjector.Factory<ShareLinkFragment> {
    }
}
