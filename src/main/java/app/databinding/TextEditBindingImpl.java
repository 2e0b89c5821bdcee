/*
 * Concrete binding for the text edit layout. mapBindings collects the root and three ids into a
 * four-slot array, and the private constructor passes the root to the parent as the container
 * field instead of storing it separately. No variables are bound, so the dirty flag is the only
 * state and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class TextEditBindingImpl extends TextEditBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    // view ids and their index in the mapped bindings array
    static {
        viewIdMap.put(R.id.valueTextView, 1);
        viewIdMap.put(R.id.valueEditText, 2);
        viewIdMap.put(R.id.confirmButton, 3);
    }

    /**
     * Nonzero means a binding pass is pending. It holds -1 until invalidateAll sets it to 1.
     */
    private long dirtyFlags = -1L;

    public TextEditBindingImpl(DataBindingComponent component, View view) {
        // Four slots: the root at slot 0 plus valueTextView, valueEditText and confirmButton at
        // slots 1 to 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4,null,viewIdMap));
    }

    private TextEditBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,(Button) bindings[3],(ConstraintLayout) bindings[0],(EditText) bindings[2],(TextView) bindings[1]);
        // Here container is the root, so its tag is cleared before setRootTag stores this binding
        // on it.
        this.container.setTag(null);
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
            // Returns true both for the initial -1 and for the 1 set by invalidateAll.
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
