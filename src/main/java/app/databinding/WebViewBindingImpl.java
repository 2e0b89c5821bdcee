package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

/**
 * Binds the WebView layout used by LaunchFragmentBinding, looking up the WebView by id into slot 1
 * and keeping the root ConstraintLayout from slot 0 in its own field. No variables are declared
 * and nothing is observed, so dirtyFlags only moves between 1, set by invalidateAll, and 0, set by
 * executeBindings.
 */
public class WebViewBindingImpl extends LaunchFragmentBinding  {

    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // Places the WebView in slot 1; slot 0 is the root.
        viewIdIndex.put(R.id.webView, 1);
    }

    private long dirtyFlags = -1;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 is the root slot plus the WebView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }
    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind; the WebView is never touched here.
            this.dirtyFlags = 0;
        }
    }
}
