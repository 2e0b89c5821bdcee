/*
 * Fills in the GPS profile binding by mapping the inflated view tree to its eleven views and
 * linking the binding to the root. The public constructor asks mapBindings for a twelve-slot
 * array, using the static id table to put each view in its slot. The private constructor then
 * casts the slots into the base fields. The layout binds no variables or expressions, so the dirty
 * flag only records whether a rebind is pending: invalidateAll sets it and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentGpsProfileBindingImpl extends FragmentGpsProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so a rebind is reported pending from construction until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot numbers run from 1 to 11. Slot 0 is kept for the root layout, which is why
        // mapBindings is asked for 12 slots.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.iconButton, 2);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.name, 3);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.editButton, 4);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.bg_status, 5);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.battery_left, 6);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.battery_capacity, 7);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.expire_date, 8);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.expired_bar, 9);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.extend_period_button, 10);
        sViewsWithIds.put(com.aldatix.gpsandroid.production.R.id.view_gps_profile_listview, 11);
    }

    public FragmentGpsProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentGpsProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not constructor order. For example, slot 7 becomes batteryCapacity,
        // the first argument.
        super(bindingComponent, root, 0, (TextView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[5],
                (ImageButton) bindings[4], (TextView) bindings[8], (ConstraintLayout) bindings[9], (Button) bindings[10],
                (ImageView) bindings[1], (ImageButton) bindings[2], (TextView) bindings[3],
                (ListView) bindings[11]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's tag is cleared first, then setRootTag links this binding to root so it can be
        // found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so a new binding reports pending
        // bindings until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 1 is the only flag this binding uses.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused and the caller learns the value
        // was not applied.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only clears the flag, which ends the pending
            // state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count is 0, so nothing is observed and no change ever calls for a
        // rebind.
        return false;
    }
}
