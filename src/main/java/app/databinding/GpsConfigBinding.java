/*
 * Holds the views of fragment_gps_config: the seek bar with its three interval captions, the Wi-Fi
 * mode switch, the sleep mode container and section, and the flight mode section. A subclass
 * passes the views in once and they stay fixed. The inflate overloads create the binding from the
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class GpsConfigBinding extends ViewDataBinding {

    public final LinearLayout containerSleepMode;

    public final TextView flightModeSection;

    public final TextView intervalCaption180;

    public final TextView intervalCaption300;

    public final TextView intervalCaption600;

    public final SeekBar seekBar;

    public final TextView sleepModeSection;

    public final Switch wifiModeSwitch;

    /**
     * Parameters come in alphabetical order of field name, not in layout order, so a subclass must
     * pass each view in the matching position. The three caption TextViews sit side by side, so
     * swapping two of them still compiles but binds the wrong caption.
     */
    protected GpsConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout containerSleepMode, TextView flightModeSection,
            TextView intervalCaption180, TextView intervalCaption300, TextView intervalCaption600,
            SeekBar seekBar, TextView sleepModeSection, Switch wifiModeSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerSleepMode = containerSleepMode;
        this.flightModeSection = flightModeSection;
        this.intervalCaption180 = intervalCaption180;
        this.intervalCaption300 = intervalCaption300;
        this.intervalCaption600 = intervalCaption600;
        this.seekBar = seekBar;
        this.sleepModeSection = sleepModeSection;
        this.wifiModeSwitch = wifiModeSwitch;
    }

    /**
     * Delegates to the other overload with the default binding component.
     */
    public static GpsConfigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GpsConfigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal builds the binding registered for this layout and returns it typed as
        // GpsConfigBinding.
        return ViewDataBinding.<GpsConfigBinding>inflateInternal(inflater, R.layout.fragment_gps_config, root, attachToRoot, component);
    }
}
