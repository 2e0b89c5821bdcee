/*
 * Maps eight view ids of the GPS config layout to slots, then hands each slot to the parent
 * constructor in its parameter order. No variables are bound, so the dirty flag tracks only
 * whether the initial rebind is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class GpsConfigBindingImpl extends GpsConfigBinding  {

    /**
     * Slot 0 is the root, and the ids take slots 1 to 8 in the order listed, from seekBar to
     * flightModeSection.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.seekBar, 1);
        viewIdIndex.put(R.id.intervalCaption600, 2);
        viewIdIndex.put(R.id.intervalCaption300, 3);
        viewIdIndex.put(R.id.intervalCaption180, 4);
        viewIdIndex.put(R.id.wifiModeSwitch, 5);
        viewIdIndex.put(R.id.containerSleepMode, 6);
        viewIdIndex.put(R.id.sleepModeSection, 7);
        viewIdIndex.put(R.id.flightModeSection, 8);
    }

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public GpsConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The nine slots are the root plus eight ids, so adding another id means raising this
        // count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndex));
    }
    private GpsConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's alphabetical order, giving 6, 8, 4, 3, 2, 1, 7, 5. For
        // example, intervalCaption180 is slot 4 but the third view argument.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Switch) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind.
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
        // There is nothing to bind, so this only clears the flag, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
