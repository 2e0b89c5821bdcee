/*
 * Binds the fragment_gps_map layout by looking up six views by id into slots 1 to 6 and passing
 * them to MapFragmentBinding, keeping the root ConstraintLayout from slot 0 in its own field. No
 * variables are declared and nothing is observed, so the only state is dirtyFlags, which
 * invalidateAll sets to 1 and executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class MapFragmentBindingImpl extends MapFragmentBinding  {

    /**
     * Each entry places a view id in an array slot; textView5 goes to slot 6, which becomes the
     * base class's titleText.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.mapBase, 1);
        viewIdIndex.put(R.id.seekContainer, 2);
        viewIdIndex.put(R.id.seekPeriodSwitch, 3);
        viewIdIndex.put(R.id.seekView, 4);
        viewIdIndex.put(R.id.gettingLocationView, 5);
        viewIdIndex.put(R.id.textView5, 6);
    }

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MapFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the root slot plus the six id-indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndex));
    }
    private MapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in MapFragmentBinding's parameter order, 5, 1, 2, 3, 4, 6; a cast fails
        // with ClassCastException if the layout holds a different view type at that id.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (aldatix.gpsandroid.presesntation.view.SeekView) bindings[4]
            , (android.widget.TextView) bindings[6]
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
            // Clearing the flag is the whole rebind, since no view depends on data.
            this.dirtyFlags = 0;
        }
    }
}
