/*
 * Concrete binding for the require update layout. mapBindings collects the root, textView and
 * openStoreButton into a three-slot array. The private constructor passes the button and the text
 * to the parent and keeps the root ConstraintLayout. The layout binds nothing, so setVariable and
 * onFieldChange return false and each binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class StateRequireUpdateBindingImpl extends StateRequireUpdateBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Nonzero while a binding pass is pending: -1 when construction starts, 1 after invalidateAll,
     * and 0 after executeBindings.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    // view ids and their index in the mapped bindings array
    static {
        viewIdMap.put(R.id.textView, 1);
        viewIdMap.put(R.id.openStoreButton, 2);
    }

    public StateRequireUpdateBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3,null,viewIdMap));
    }

    private StateRequireUpdateBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The order reverses the map: openStoreButton comes from slot 2 first, then textView from
        // slot 1 becomes messageText.
        super(component, view, 0,(Button) bindings[2],(TextView) bindings[1]);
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
