package app.injection;

import app.lorrorel.LorroRelFragment;
import dagger.android.AndroidInjector;

public interface LorroRelFragmentInjector extends AndroidInjector<LorroRelFragment> {

    /**
     * Factory type for LorroRelFragmentInjector, bound to the same LorroRelFragment target.
     */
    public interface LorroRelFragmentInjectorFactory extends AndroidInjector.Factory<LorroRelFragment> {
    }
}
