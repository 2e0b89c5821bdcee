/*
 * Concrete binding for the sleep select layout. mapBindings fills an eleven-slot array with the
 * root at slot 0 and the ten ids from viewIdMap at slots 1 to 10, and the private constructor
 * casts them into the parent's fields. The layout binds no variables or observed fields, so the
 * only state is the dirty flag. invalidateAll sets it and executeBindings clears it, both under
 * the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class GpsSleepSelectBindingImpl extends GpsSleepSelectBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Nonzero while a binding pass is pending. It starts at -1 and is set to 1 by invalidateAll
     * during construction.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    // view ids and their index in the mapped bindings array
    static {
        viewIdMap.put(R.id.container_sleep_time_start, 1);
        viewIdMap.put(R.id.text_sleep_time_start, 2);
        viewIdMap.put(R.id.text_sleep_time_start_value, 3);
        viewIdMap.put(R.id.container_sleep_time_end, 4);
        viewIdMap.put(R.id.text_sleep_time_end, 5);
        viewIdMap.put(R.id.text_sleep_time_end_value, 6);
        viewIdMap.put(R.id.container_picker, 7);
        viewIdMap.put(R.id.picker_minute, 8);
        viewIdMap.put(R.id.picker_hour, 9);
        viewIdMap.put(R.id.textView3, 10);
    }

    public GpsSleepSelectBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 11,null,viewIdMap));
    }

    private GpsSleepSelectBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. container_picker at slot 7 comes
        // first, then the end and start containers at slots 4 and 1, then the hour picker at slot
        // 9 before the minute picker at slot 8; textView3 at slot 10 becomes titleText.
        super(component, view, 0,(ConstraintLayout) bindings[7],(ConstraintLayout) bindings[4],(ConstraintLayout) bindings[1],(NumberPicker) bindings[9],(NumberPicker) bindings[8],(TextView) bindings[5],(TextView) bindings[6],(TextView) bindings[2],(TextView) bindings[3],(TextView) bindings[10]);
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
