/*
 * Exposes the four text views of the fragment_gps_updating layout as final fields and inflates
 * that layout into a binding of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class GpsUpdatingBinding extends ViewDataBinding {

    public final TextView deveiceId;

    public final TextView firmVersion;

    public final TextView progress;

    public final TextView version;

    /**
     * Each field is assigned once here from its argument; the subclass decides, by argument
     * position, which mapped view fills each field.
     */
    protected GpsUpdatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView deveiceId, TextView firmVersion, TextView progress, TextView version) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deveiceId = deveiceId;
        this.firmVersion = firmVersion;
        this.progress = progress;
        this.version = version;
    }

    public static GpsUpdatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GpsUpdatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The explicit type argument casts the inflated binding to GpsUpdatingBinding, so this
        // throws ClassCastException if the layout's root maps to another binding class.
        return ViewDataBinding.<GpsUpdatingBinding>inflateInternal(inflater, R.layout.fragment_gps_updating, root, attachToRoot, component);
    }
}
