/*
 * Abstract binding for the fragment_area_edit layout that exposes the layout's list view as a
 * public final field. The static inflate methods load that layout and cast the result, and
 * AreaEditBindingImpl supplies the list view to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class AreaEditBinding extends ViewDataBinding {

    public final ListView listView;

    protected AreaEditBinding(Object bindingComponent, View root, int localFieldCount,
            ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

    public static AreaEditBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component, so
        // callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AreaEditBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (AreaEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_area_edit, root, attachToRoot,
                component);
    }
}
