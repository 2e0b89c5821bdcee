package app.injection;

import app.area.edit.AreaEditFragment;
import e6.b_2;

public interface AreaEditFragmentInjector extends b_2<AreaEditFragment> {

    /**
     * Factory type for AreaEditFragmentInjector, bound to the same AreaEditFragment target.
     */
    public interface AreaEditFragmentInjectorFactory extends b_2.a_2<AreaEditFragment> {
    }
}
