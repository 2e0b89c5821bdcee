/*
 * Binds a version-information layout by looking up seven views by id into slots 1 to 7, passing
 * them to GpsInfoBinding and keeping the root ConstraintLayout from slot 0 in its own field. No
 * variables are declared and nothing is observed, so invalidateAll and executeBindings only set
 * dirtyFlags to 1 and back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class VersionInfoBindingImpl extends GpsInfoBinding  {

    /**
     * Slot numbers are array positions, and the ids are used exactly as they appear in the layout,
     * including deveiceId and view.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.version, 1);
        viewIdIndex.put(R.id.firmVersion, 2);
        viewIdIndex.put(R.id.deveiceId, 3);
        viewIdIndex.put(R.id.view, 4);
        viewIdIndex.put(R.id.updateTitle, 5);
        viewIdIndex.put(R.id.updateMessage, 6);
        viewIdIndex.put(R.id.updateButton, 7);
    }

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VersionInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the root slot plus the seven id-indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndex));
    }
    private VersionInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in GpsInfoBinding's parameter order, 3, 2, 7, 6, 5, 1, 4, which differs
        // from table order; changing either one requires changing the other.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // No expressions exist, so 0x1 only marks a rebind as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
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
            // Clearing the flag completes the rebind; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
