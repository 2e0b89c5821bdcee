/*
 * Holds a typed reference to the progress bar of the view_progress layout. The three-argument
 * inflate passes the default binding component on to the four-argument one, which inflates the
 * layout through the data binding library. The concrete subclass then passes the progress bar it
 * finds to the protected constructor, which stores it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class ViewProgressBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    protected ViewProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    /**
     * The returned binding's root is the inflated layout, attached to parent only when attach is
     * true.
     */
    @NonNull
    public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        return ViewProgressBinding.inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach,
                                              @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_progress, parent, attach, component);
    }
}
