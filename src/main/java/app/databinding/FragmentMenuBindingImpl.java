/*
 * Builds the menu binding. mapBindings collects the root and four id'd views into a five-slot
 * array, and the private constructor reorders those slots into the parent's parameters. A single
 * dirty flag holds all binding state. It starts at all ones, invalidateAll sets it to 1 and
 * requests a rebind, and executeBindings clears it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentMenuBindingImpl extends FragmentMenuBinding {
  /**
   * The table assigns slots 1 to 4, with slot 0 reserved for the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.userProfileView, 1);
    sViewsWithIds.put(R.id.iconView, 2);
    sViewsWithIds.put(R.id.nameText, 3);
    sViewsWithIds.put(R.id.listView, 4);
  }

  private final ConstraintLayout rootLayout;

  private  long mDirtyFlags = -1L;

  public FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots cover the root plus the four mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, iconView from slot 2 goes first, listView from slot 4 second, nameText from
    // slot 3 third and userProfileView from slot 1 last.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ListView) bindings[4]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[1]
        );
    // Both slot 0 and slot 1 are ConstraintLayouts, so only the slot index keeps the root apart
    // from the profile view.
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
    // Returns false for every id, since the layout has nothing to bind.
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
