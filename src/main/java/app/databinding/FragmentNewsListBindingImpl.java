/*
 * Builds the news-list binding from a four-slot array that mapBindings fills with the root, the
 * top container, the version text and the web view. The private constructor reorders those slots
 * into the parent's fields. The only state is a dirty flag: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public class FragmentNewsListBindingImpl extends FragmentNewsListBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // topContainer takes slot 1, appVersionTextView slot 2 and webView slot 3.
    sViewsWithIds.put(R.id.topContainer, 1);
    sViewsWithIds.put(R.id.appVersionTextView, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }

  private final ConstraintLayout rootLayout;

  private  long mDirtyFlags = -1L;

  public FragmentNewsListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root plus the three mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 1 swap places here. The version text from slot 2 goes first and the container
    // from slot 1 goes second, and the web view stays third.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (FrameLayout) bindings[1]
        , (WebView) bindings[3]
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
    // Returns false for every id because no variables are declared.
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
      // True from construction until the first executeBindings, and again after each
      // invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
}
