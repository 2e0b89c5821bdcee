package app.injection;

import app.owner.OwnerChangeFragment;
import e6.b_2;

public interface OwnerChangeFragmentInjector extends b_2<OwnerChangeFragment> {

    /**
     * Factory type for OwnerChangeFragmentInjector, bound to the same OwnerChangeFragment target.
     */
    public interface OwnerChangeFragmentInjectorFactory extends b_2.a_2<OwnerChangeFragment> {
    }
}
