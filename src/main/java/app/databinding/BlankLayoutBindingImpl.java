/*
 * Binds a layout whose only mapped view is its root ConstraintLayout. A null viewIdIndex means no
 * views are looked up by id, so the one-slot array from mapBindings holds just the root, which
 * this class keeps in its own field because EmptyLayoutBinding has no view fields. It declares no
 * variables and observes nothing; dirtyFlags is 1 after invalidateAll and 0 once executeBindings
 * runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class BlankLayoutBindingImpl extends EmptyLayoutBinding  {

    /**
     * Null because no non-root view needs an id lookup.
     */
    private static final SparseIntArray viewIdIndex = null;

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BlankLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 1: only slot 0, the root, is filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIdIndex));
    }
    private BlankLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once it has been found; setRootTag then attaches this binding
        // to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is rejected.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply, so a rebind only clears the pending flag.
            this.dirtyFlags = 0;
        }
    }
}
