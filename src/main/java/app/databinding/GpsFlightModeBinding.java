/*
 * Holds the views of fragment_gps_flight_mode: a setting layout with hour and minute pickers, a
 * status layout with its text, and a confirm button. A subclass passes each view in once through
 * the constructor. The inflate overloads build the binding from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class GpsFlightModeBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final LinearLayout flightModeSetting;

    public final LinearLayout flightModeStatus;

    public final TextView flightModeStatusText;

    public final NumberPicker hourPicker;

    public final NumberPicker minutePicker;

    /**
     * Parameters are in alphabetical order. The two LinearLayouts sit side by side, and so do the
     * two NumberPickers, so swapping either pair compiles but binds the wrong view.
     */
    protected GpsFlightModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, LinearLayout flightModeSetting, LinearLayout flightModeStatus,
            TextView flightModeStatusText, NumberPicker hourPicker, NumberPicker minutePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.flightModeSetting = flightModeSetting;
        this.flightModeStatus = flightModeStatus;
        this.flightModeStatusText = flightModeStatusText;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    /**
     * Delegates to the other overload with the default binding component.
     */
    public static GpsFlightModeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GpsFlightModeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding registered for this layout and returns it typed as
        // GpsFlightModeBinding.
        return ViewDataBinding.<GpsFlightModeBinding>inflateInternal(inflater, R.layout.fragment_gps_flight_mode, root, attachToRoot, component);
    }
}
