/*
 * Builds the GPS selection binding from a two-slot array that mapBindings fills with the root and
 * the list view. The constructor casts slot 1 into the parent's field and keeps slot 0 as the root
 * layout. A one-bit dirty flag is the only state, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentGpsSelectBindingImpl extends FragmentGpsSelectBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The list view takes slot 1, since slot 0 is the root.
    sViewsWithIds.put(R.id.listView, 1);
  }

  private final ConstraintLayout rootLayout;

  private  long mDirtyFlags = -1L;

  public FragmentGpsSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root and the one mapped id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private FragmentGpsSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ListView) bindings[1]
        );
    // Slot 0 must be a ConstraintLayout, or this cast fails.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock that guards every write to the flag.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
