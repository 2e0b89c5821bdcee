package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

/**
 * Binds one sleep-time list row by looking up seven views by id into slots 1 to 7 and passing
 * them, together with the root ConstraintLayout from slot 0, to SleepTimeItemBinding. No variables
 * are declared and nothing is observed, so dirtyFlags only goes from 1 after invalidateAll to 0
 * after executeBindings.
 */
public class SleepTimeItemBindingImpl extends SleepTimeItemBinding  {

    /**
     * Slot numbers are array positions; check_box is 1 and border is 7, and slot 0 is the root.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.check_box, 1);
        viewIdIndex.put(R.id.text_dayofweek, 2);
        viewIdIndex.put(R.id.text_sleep_time_range_start, 3);
        viewIdIndex.put(R.id.text_sleep_time_range_between, 4);
        viewIdIndex.put(R.id.text_sleep_time_range_end, 5);
        viewIdIndex.put(R.id.image_arrow_right, 6);
        viewIdIndex.put(R.id.border, 7);
    }

    private long dirtyFlags = -1;

    public SleepTimeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 8 is the root slot plus the seven id-indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndex));
    }
    private SleepTimeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order, 7, 1, 0, 6, 2, 4, 5, 3, so range start
        // (slot 3) is the last argument and range between (slot 4) comes before range end (slot
        // 5).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // rootLayout is the base class's field, so its tag is cleared through that field, and
        // setRootTag then attaches this binding to root.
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
