/*
 * Binds the intro layout's two image views and three buttons by looking each up by id into slots 1
 * to 5, passing them to IntroBinding and keeping the root ConstraintLayout from slot 0 in its own
 * field. No variables are declared and nothing is observed, so invalidateAll and executeBindings
 * only set and clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class IntroBindingImpl extends IntroBinding  {

    /**
     * Slot numbers are the array positions mapBindings fills; slot 0 is reserved for the root.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.introIconWave, 1);
        viewIdIndex.put(R.id.introIconGPS, 2);
        viewIdIndex.put(R.id.toUserAgreementButton, 3);
        viewIdIndex.put(R.id.toLoginButton, 4);
        viewIdIndex.put(R.id.gpsShopLinkButton, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 0x1.
     */
    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 6 is the root slot plus the five id-indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndex));
    }
    private IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in IntroBinding's constructor parameter order, 5, 2, 1, 4, 3, not
        // in table order, so reordering the table requires changing these indices to match.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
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
            // With no expressions, 0x1 is the only bit used, and it only marks a rebind as
            // pending.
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
            // Clearing the flag is all a rebind does here.
            this.dirtyFlags = 0;
        }
    }
}
