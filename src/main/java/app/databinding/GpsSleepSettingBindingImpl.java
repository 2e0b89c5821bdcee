/*
 * Concrete binding for the sleep setting layout. mapBindings collects the root and the views with
 * ids border, recycler_sleep_mode and sleep_mode_attention into a four-slot array, which the
 * private constructor passes to the parent as the divider, the list and the text. setVariable and
 * onFieldChange both return false because the layout binds no variables, so each rebind only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.gpsandroid.production.R;

public class GpsSleepSettingBindingImpl extends GpsSleepSettingBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Read and written only inside blocks synchronized on this. While it is nonzero,
     * hasPendingBindings reports true.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    // view ids and their index in the mapped bindings array
    static {
        viewIdMap.put(R.id.border, 1);
        viewIdMap.put(R.id.recycler_sleep_mode, 2);
        viewIdMap.put(R.id.sleep_mode_attention, 3);
    }

    public GpsSleepSettingBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4,null,viewIdMap));
    }

    private GpsSleepSettingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,(View) bindings[1],(RecyclerView) bindings[2],(TextView) bindings[3]);
        // Slot 0 holds the root view. Its tag is cleared before setRootTag stores this binding on
        // it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
