/*
 * Concrete binding for a share link layout whose parent type is FragmentGpsShareLinkBinding.
 * mapBindings collects the root and five views into a six-slot array, and the private constructor
 * casts slots 1, 5, 2, 4 and 3, in that order, into the parent's constructor. The root
 * ConstraintLayout is kept in a private field. Because nothing is bound, the dirty flag is the
 * only state: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class ShareBindingImpl extends FragmentGpsShareLinkBinding {

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Nonzero means a binding pass is pending. It holds -1 until invalidateAll in the constructor sets
     * it to 1.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    // view ids and their index in the mapped bindings array
    static {
        viewIdMap.put(R.id.frame, 1);
        viewIdMap.put(R.id.shareButton, 2);
        viewIdMap.put(R.id.urlTitle, 3);
        viewIdMap.put(R.id.shareLink, 4);
        viewIdMap.put(R.id.relaodButton, 5);
    }

    public ShareBindingImpl(DataBindingComponent component, View view) {
        // Six slots: the root at slot 0 plus the five ids in viewIdMap at slots 1 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6,null,viewIdMap));
    }

    private ShareBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The id shareButton at slot 2 is cast to LinearLayout, while relaodButton at slot 5 is
        // cast to Button. A layout change to either view's type would throw ClassCastException
        // here.
        super(component, view, 0,(View) bindings[1],(Button) bindings[5],(LinearLayout) bindings[2],(TextView) bindings[4],(TextView) bindings[3]);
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
