/*
 * Builds the area-adjust binding from an inflated view tree. mapBindings collects the root and
 * five id'd views into a six-slot array, and the private constructor casts each slot into the
 * parent's fields in the parent's parameter order. invalidateAll sets a single dirty flag and
 * schedules a rebind. executeBindings only clears that flag, since no variables or fields feed the
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentAreaAdjustBindingImpl extends FragmentAreaAdjustBinding {
  /**
   * This is the id-to-slot table. Its highest slot, 5, is why mapBindings is asked for six slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mapBase, 1);
    sViewsWithIds.put(R.id.areaNameContainer, 2);
    sViewsWithIds.put(R.id.areaNameText, 3);
    sViewsWithIds.put(R.id.confirmButton, 4);
    sViewsWithIds.put(R.id.listView, 5);
  }

  /**
   * Holds the root ConstraintLayout taken from slot 0.
   */
  private final ConstraintLayout rootLayout;

  private  long mDirtyFlags = -1L;

  public FragmentAreaAdjustBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentAreaAdjustBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from argument order. For example, mapBase is slot 1 but goes last, while
    // areaNameContainer at slot 2 goes first.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (EditText) bindings[3]
        , (Button) bindings[4]
        , (ListView) bindings[5]
        , (FrameLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root layout's tag before setRootTag records this binding on root.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
