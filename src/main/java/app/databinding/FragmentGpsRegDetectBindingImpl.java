/*
 * Binds the fragment_gps_reg_detect layout. The public constructor has mapBindings fill a
 * seven-slot array from the static id table. The private constructor casts slots 1 to 6 into the
 * base fields and keeps slot 0 as the root. No variables or expressions are bound, so the single
 * dirty flag only tracks whether a rebind is pending: invalidateAll sets it and schedules a pass,
 * executeBindings clears it, and hasPendingBindings reads it, all under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.aldatix.gpsandroid.production.R;

public class FragmentGpsRegDetectBindingImpl extends FragmentGpsRegDetectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1, so a rebind is reported pending from the moment the object exists.
     */
    private long mDirtyFlags = -1;

    static {
        // Each layout id maps to a slot. For example, updateTitle goes to slot 1 and becomes
        // updateTitleText, the last constructor argument.
        sViewsWithIds.put(R.id.updateTitle, 1);
        sViewsWithIds.put(R.id.bg_status, 2);
        sViewsWithIds.put(R.id.updateMessage, 3);
        sViewsWithIds.put(R.id.progress_wheel, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.connectButton, 6);
    }

    public FragmentGpsRegDetectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentGpsRegDetectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (Button) bindings[6], (TextView) bindings[5],
                (ArcProgressLoader) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass. That pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. No views are updated here.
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
        // The local field count is 0, so there is nothing to react to.
        return false;
    }
}
