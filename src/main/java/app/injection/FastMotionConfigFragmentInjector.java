/*
 * Dagger Android injector type that fills the injected members of a FastMotionConfigFragment; its
 * nested factory builds one per instance.
 */
package app.injection;

import dagger.android.AndroidInjector;
import fastmotion.FastMotionConfigFragment;

public interface FastMotionConfigFragmentInjector extends AndroidInjector<FastMotionConfigFragment> {

    public interface FastMotionConfigFragmentInjectorFactory extends AndroidInjector.Factory<FastMotionConfigFragment> {
    }
}
