/*
 * Builds the share-screen binding from a three-slot array. Slot 0 holds a FrameLayout root and
 * slots 1 and 2 hold the text and image views. There are no variables or observed fields, so the
 * only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentGpsRegShareBindingImpl extends FragmentGpsRegShareBinding {
  /**
   * Maps the two ids to slots 1 and 2, with slot 0 reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.descriptionTextView, 1);
    sViewsWithIds.put(R.id.illustShareImageView, 2);
  }

  /**
   * The root here is a FrameLayout, unlike the ConstraintLayout roots elsewhere, so the slot 0
   * cast below depends on this layout's root type.
   */
  private final FrameLayout rootLayout;

  private  long mDirtyFlags = -1L;

  public FragmentGpsRegShareBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for three slots: the root plus two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentGpsRegShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 and 2 are already in the parent's argument order.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        );
    this.rootLayout = (FrameLayout) bindings[0];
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
      // Nonzero means a rebind is still owed. That holds from construction until the first
      // executeBindings.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
