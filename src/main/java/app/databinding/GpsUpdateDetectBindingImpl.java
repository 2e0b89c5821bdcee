/*
 * Passes both constructor arguments unchanged to its parent and declares no members of its own, so
 * every binding behavior is inherited.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Root-only layout: binds as BlankLayoutBindingImpl does.
 */
public class GpsUpdateDetectBindingImpl extends BlankLayoutBindingImpl {

    public GpsUpdateDetectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
