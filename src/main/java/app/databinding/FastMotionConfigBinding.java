/*
 * Abstract binding for the fragment_fast_motion_config layout that exposes a title text, a divider
 * view and a speed list. The three-argument inflate fills in the default binding component and
 * defers to the four-argument form, which inflates the layout through ViewDataBinding and casts
 * the result.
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

public abstract class FastMotionConfigBinding extends ViewDataBinding {

    public final TextView title;

    public final View divider;

    public final ListView speedList;

    /**
     * Only stores the views passed in. The concrete subclass decides which inflated view goes into
     * each parameter.
     */
    protected FastMotionConfigBinding(Object bindingComponent, View root, int localFieldCount,
            TextView title, View divider, ListView speedList) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.divider = divider;
        this.speedList = speedList;
    }

    public static FastMotionConfigBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FastMotionConfigBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (FastMotionConfigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fast_motion_config, root, attachToRoot, component);
    }
}
