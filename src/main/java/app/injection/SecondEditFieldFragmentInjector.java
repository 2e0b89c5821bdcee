package app.injection;

import app.edit.EditFieldFragment;
import e6.b_2;

/**
 * Targets EditFieldFragment, the same type EditFieldFragmentInjector is bound to.
 */
public interface SecondEditFieldFragmentInjector extends b_2<EditFieldFragment> {

    public interface SecondEditFieldFragmentInjectorFactory extends b_2.a_2<EditFieldFragment> {
    }
}
