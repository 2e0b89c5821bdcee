/*
 * Finds the drawer layout's views by id in one pass and fills the parent's fields from the
 * resulting slot array. One dirty flag stands in for all binding state, because the layout has no
 * variables or observed fields. A rebind therefore only clears the flag, and hasPendingBindings is
 * true from invalidateAll until the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.aldatix.gpsandroid.production.R;

public class DrawerLayoutBindingImpl extends DrawerLayoutBinding {
  /**
   * Maps view ids to slots in the array that mapBindings builds. Slot 0 is left for the root, so
   * ids start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.present, 3);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until its first executeBindings
   * clears it.
   */
  private  long mDirtyFlags = -1L;

  public DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for four slots: the root at 0 plus the three mapped ids at 1 to 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DrawerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 holds the root and is cast to DrawerLayout, so this layout's root must be a
    // DrawerLayout or construction fails here.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (DrawerLayout) bindings[0]
        , (FrameLayout) bindings[3]
        , (Toolbar) bindings[1]
        );
    this.drawerLayout.setTag(null);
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
