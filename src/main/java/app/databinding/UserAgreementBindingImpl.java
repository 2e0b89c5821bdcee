/*
 * Forwards both constructor arguments to its parent unchanged and adds no fields or overrides, so
 * all its behavior is inherited.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Root-only layout: binds as BlankLayoutBindingImpl does.
 */
public class UserAgreementBindingImpl extends BlankLayoutBindingImpl {

    public UserAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
