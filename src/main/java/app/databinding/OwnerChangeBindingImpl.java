/*
 * Concrete binding for the owner change layout. mapBindings fills a four-slot array with the root
 * and the views with ids textView2, view and view_owner_change_listview. The private constructor
 * hands these to the parent as title, divider and ownerList, in that order. No variables are
 * bound, so rebinding only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class OwnerChangeBindingImpl extends OwnerChangeBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    // view ids and their index in the mapped bindings array
    static {
        viewIdMap.put(R.id.textView2, 1);
        viewIdMap.put(R.id.view, 2);
        viewIdMap.put(R.id.view_owner_change_listview, 3);
    }

    public OwnerChangeBindingImpl(DataBindingComponent component, View view) {
        // Four slots: slot 0 for the root plus one for each of the three mapped ids.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4,null,viewIdMap));
    }

    private OwnerChangeBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,(TextView) bindings[1],(View) bindings[2],(ListView) bindings[3]);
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
        // Asks the base class to schedule executeBindings instead of running it immediately.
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
