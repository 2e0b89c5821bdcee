/*
 * Dagger Android injector type for ShareFragment; its nested factory creates the injector for one
 * fragment instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import gps.share.ShareFragment;

public interface ShareFragmentInjector extends AndroidInjector<ShareFragment> {

    public interface ShareFragmentInjectorFactory extends AndroidInjector.Factory<ShareFragment> {
    }
}
