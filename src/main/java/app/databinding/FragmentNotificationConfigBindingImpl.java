/*
 * Builds the notification-config binding from a three-slot array that mapBindings fills with the
 * root and two id'd views. The private constructor casts slots 1 and 2 into the parent's fields
 * and keeps slot 0 as the root layout. A single dirty flag is the only state: invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentNotificationConfigBindingImpl extends FragmentNotificationConfigBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // R.id.view fills notificationView at slot 1, and R.id.view_notification_listview fills
    // viewNotificationListview at slot 2. The field names do not match these ids.
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.view_notification_listview, 2);
  }

  /**
   * Holds the root ConstraintLayout taken from slot 0.
   */
  private final ConstraintLayout rootLayout;

  private  long mDirtyFlags = -1L;

  public FragmentNotificationConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0 plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentNotificationConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the plain View and slot 2 the list, which matches the parent's argument
    // order.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ListView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This runs last, after every field is set, so a rebind never sees half-built state.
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
      // Only the flag changes, because the layout has no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the instance lock, the same lock that guards every write to the flag.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
