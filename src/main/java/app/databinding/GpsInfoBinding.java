/*
 * Holds the views of fragment_gps_info: text views for the version, device id, firmware version,
 * GPS status and last update, an OK button and a plain view. The fields are final and set once by
 * a subclass, and the inflate overloads build the binding from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class GpsInfoBinding extends ViewDataBinding {

    public final TextView versionTextView;

    public final TextView deviceIdTextView;

    public final Button okButton;

    public final TextView firmVersionTextView;

    public final TextView gpsStatusTextView;

    public final TextView lastUpdateTextView;

    public final View view;

    /**
     * The five TextView parameters are not in alphabetical order, so a subclass must follow
     * exactly this order. A swap compiles but shows text in the wrong view.
     */
    protected GpsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView versionTextView, TextView deviceIdTextView, Button okButton,
            TextView firmVersionTextView, TextView gpsStatusTextView, TextView lastUpdateTextView,
            View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionTextView = versionTextView;
        this.deviceIdTextView = deviceIdTextView;
        this.okButton = okButton;
        this.firmVersionTextView = firmVersionTextView;
        this.gpsStatusTextView = gpsStatusTextView;
        this.lastUpdateTextView = lastUpdateTextView;
        this.view = view;
    }

    /**
     * Delegates to the other overload with the default binding component.
     */
    public static GpsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GpsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding registered for fragment_gps_info and returns it typed
        // as GpsInfoBinding.
        return ViewDataBinding.<GpsInfoBinding>inflateInternal(inflater, R.layout.fragment_gps_info, root, attachToRoot, component);
    }
}
