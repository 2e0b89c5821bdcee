package app.injection;

import app.edit.EditFieldFragment;
import e6.b_2;

public interface EditFieldFragmentInjector extends b_2<EditFieldFragment> {

    /**
     * Factory type bound to EditFieldFragment; SecondEditFieldFragmentInjector targets this type
     * too.
     */
    public interface EditFieldFragmentInjectorFactory extends b_2.a_2<EditFieldFragment> {
    }
}
