/*
 * Binds the area-name layout by asking mapBindings for a four-slot array of its views and passing
 * the edit text, linear layout, button and root constraint layout to the AreaNameFragmentBinding
 * constructor. No variables are declared and no LiveData is observed, so dirtyFlags is the only
 * state: invalidateAll sets it to 1 and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class AreaNameBindingImpl extends AreaNameFragmentBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed and is read back
     * as the root ConstraintLayout.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.areaNameView, 1);
        viewIdIndex.put(R.id.areaNameText, 2);
        viewIdIndex.put(R.id.confirmButton, 3);
    }

    private long dirtyFlags = -1;

    public AreaNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 4 is the root slot plus the three id-indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
    }
    private AreaNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout observes nothing; the slots are passed in
        // the base constructor's parameter order 2, 1, 3, 0, not in table order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // rootLayout is the base class's public field, filled from slot 0, so its tag is cleared
        // through that field before setRootTag attaches this binding to root.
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
        // The layout has no variables, so every id is rejected with false.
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
            // There are no expressions to apply, so clearing the flags is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
