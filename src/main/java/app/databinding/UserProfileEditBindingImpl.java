/*
 * Maps eleven views of the profile edit layout by id, the root plus ten, and passes the ten to the
 * base fields; with no variables and no observed fields, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class UserProfileEditBindingImpl extends UserProfileEditBinding  {

    /**
     * Slot numbers index the array that mapBindings returns, with 0 kept for the root; each of the
     * ten ids takes one slot from 1 to 10.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.defaultIconImageView, 1);
        viewIdIndex.put(R.id.iconImageView, 2);
        viewIdIndex.put(R.id.iconButton, 3);
        viewIdIndex.put(R.id.nameText, 4);
        viewIdIndex.put(R.id.nameButton, 5);
        viewIdIndex.put(R.id.emailText, 6);
        viewIdIndex.put(R.id.emailButton, 7);
        viewIdIndex.put(R.id.passwordText, 8);
        viewIdIndex.put(R.id.passwordButton, 9);
        viewIdIndex.put(R.id.logoutButton, 10);
    }

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserProfileEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus ten mapped views; null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdIndex));
    }
    private UserProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the base parameter order: for example emailButton, the second
        // parameter, takes slot 7 and logoutButton, the sixth, takes slot 10; a wrong slot holding
        // the same view type still compiles.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag; requestRebind schedules executeBindings, which clears it
            // because nothing is bound.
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
