/*
 * Wires the area-config layout into its binding. mapBindings fills a four-slot array with the root
 * and three id'd views, and the constructor casts slots 1 to 3 into the parent's fields. A one-bit
 * dirty flag is the only state. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and nothing is ever written to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentAreaConfigBindingImpl extends FragmentAreaConfigBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The ids differ from the field names: textView2 fills titleText, view fills areaConfigView
    // and view_area_config_listview fills viewAreaConfigListview.
    sViewsWithIds.put(R.id.textView2, 1);
    sViewsWithIds.put(R.id.view, 2);
    sViewsWithIds.put(R.id.view_area_config_listview, 3);
  }

  /**
   * Holds the root ConstraintLayout taken from slot 0.
   */
  private final ConstraintLayout rootLayout;

  private  long mDirtyFlags = -1L;

  public FragmentAreaConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks for four slots: the root at 0 plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentAreaConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 2 and 3 map straight onto the parent's title, view and list parameters, so slot
    // order and argument order match here.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        , (ListView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to root.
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
    // Resets the flag without touching any view, because the layout has nothing to bind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the instance lock so the result cannot interleave with invalidateAll's write.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
