/*
 * Maps the fragment_gps_updating views by id into an array and hands four of them to the base
 * fields; with no variables and no observed fields, a rebind only clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class GpsUpdatingBindingImpl extends GpsUpdatingBinding  {

    /**
     * Slot numbers index the array that mapBindings returns; slot 0 holds the root, so the ids
     * start at 1.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.version, 1);
        viewIdIndex.put(R.id.firmVersion, 2);
        viewIdIndex.put(R.id.deveiceId, 3);
        viewIdIndex.put(R.id.progress, 4);
    }

    /**
     * Starts nonzero so hasPendingBindings reports true from construction; invalidateAll then sets
     * it to 1.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GpsUpdatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root and four mapped views; null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }
    private GpsUpdatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots 3, 2, 4 and 1 go to deveiceId,
        // firmVersion, progress and version; all are TextView, so a mix-up would still compile.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
