/*
 * Exposes the fragment_watcher_list layout's ListView as a public final field. The static inflate
 * overloads create the binding: the three-argument form supplies DataBindingUtil's default
 * component, and the four-argument form inflates the layout through inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class WatcherListFragmentBinding extends ViewDataBinding {

    public final ListView viewWatcherListview;

    /**
     * WatcherListBindingImpl passes the ListView from its slot 1 and a local field count of 0.
     */
    protected WatcherListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListView viewWatcherListview
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.viewWatcherListview = viewWatcherListview;
    }

    /**
     * Callers without a custom binding component should use this overload rather than the
     * deprecated one.
     */
    public static WatcherListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WatcherListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for fragment_watcher_list extends this class.
        return (WatcherListFragmentBinding)inflateInternal(inflater, R.layout.fragment_watcher_list, root, attachToRoot, bindingComponent);
    }
}
