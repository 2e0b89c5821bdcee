/*
 * Concrete binding for the area edit layout. The public constructor lets
 * ViewDataBinding.mapBindings collect the root and the list view into a two-slot array. The
 * private constructor hands slot 1 to the parent, keeps slot 0 as the root layout, and then marks
 * everything dirty. The layout binds no variables or observable fields, so a binding pass only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class AreaEditBindingImpl extends AreaEditBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Nonzero means bindings are pending. The starting -1 is replaced by 1 when the constructor
     * calls invalidateAll, and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    // view ids and their index in the mapped bindings array
    static {
        viewIdMap.put(R.id.listView, 1);
    }

    public AreaEditBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2,null,viewIdMap));
    }

    private AreaEditBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,(ListView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view, so the view can
        // be mapped back to this binding.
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
