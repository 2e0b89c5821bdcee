/*
 * Abstract binding for the fragment_owner_change layout that exposes a title text, a divider and
 * the owner list. OwnerChangeBindingImpl supplies the three views, and the inflate overloads
 * create instances, the shorter one passing DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class OwnerChangeBinding extends ViewDataBinding {

    public final TextView title;

    public final View divider;

    public final ListView ownerList;

    /**
     * Stores the views exactly as passed. localFieldCount goes to ViewDataBinding, and the Impl
     * passes 0 because nothing is observed.
     */
    protected OwnerChangeBinding(Object bindingComponent, View root, int localFieldCount,
            TextView title, View divider, ListView ownerList) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.divider = divider;
        this.ownerList = ownerList;
    }

    public static OwnerChangeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OwnerChangeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (OwnerChangeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_owner_change, root, attachToRoot, component);
    }
}
