/*
 * Builds the registration-menu binding. mapBindings places the root and eight id'd views into a
 * nine-slot array, and the private constructor reorders those slots into the parent's parameter
 * order. A single dirty flag tracks pending work. The constructor's final invalidateAll replaces
 * the initial all-ones value with 1 and requests a rebind, after which executeBindings sets it to
 * 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentGpsRegMenuBindingImpl extends FragmentGpsRegMenuBinding {
  /**
   * The table assigns slots 1 to 8. Slot 0 is left for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.buttonContainer, 1);
    sViewsWithIds.put(R.id.addIconImage, 2);
    sViewsWithIds.put(R.id.addTitle, 3);
    sViewsWithIds.put(R.id.addButton, 4);
    sViewsWithIds.put(R.id.gpsShopLinkButton, 5);
    sViewsWithIds.put(R.id.shareIconImage, 6);
    sViewsWithIds.put(R.id.shareTitle, 7);
    sViewsWithIds.put(R.id.shareButton, 8);
  }

  private final ConstraintLayout rootLayout;

  private  long mDirtyFlags = -1L;

  public FragmentGpsRegMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots cover the root plus the eight mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentGpsRegMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, addButton sits in slot 4 but is the first argument, buttonContainer in slot 1
    // is the fourth, and shareButton in slot 8 is the sixth.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[1]
        , (Button) bindings[5]
        , (Button) bindings[8]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        );
    // The root must be a ConstraintLayout, or this cast fails.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This call must come last, after every field is set, because it may lead to executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Writes under the instance lock so hasPendingBindings never sees a half-done update.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
