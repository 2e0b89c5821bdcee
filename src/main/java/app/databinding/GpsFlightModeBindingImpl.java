/*
 * Maps the six view ids of the flight mode layout to slots and passes them to the parent in its
 * alphabetical parameter order. With no variables or observed fields, the dirty flag records only
 * whether the initial rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class GpsFlightModeBindingImpl extends GpsFlightModeBinding  {

    /**
     * Slot 0 is the root. The setting layout takes slot 1, the hour and minute pickers slots 2 and
     * 3, the status layout 4, the status text 5 and the confirm button 6.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.flightModeSetting, 1);
        viewIdIndex.put(R.id.hourPicker, 2);
        viewIdIndex.put(R.id.minutePicker, 3);
        viewIdIndex.put(R.id.flightModeStatus, 4);
        viewIdIndex.put(R.id.flightModeStatusText, 5);
        viewIdIndex.put(R.id.confirmButton, 6);
    }

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GpsFlightModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The seven slots are the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndex));
    }
    private GpsFlightModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is 6, 1, 4, 5, 2, 3; the confirm button is slot 6 but comes first because the
        // parameters are alphabetical.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.NumberPicker) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared so that setRootTag can attach this binding.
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
        // No variables exist, so every id is rejected.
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
