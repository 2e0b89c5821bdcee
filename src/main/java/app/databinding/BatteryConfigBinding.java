/*
 * Abstract binding for the fragment_battery_config layout with typed references to a title, a
 * divider, a seek bar, a content layout, a spacer, and seven marker images and seven caption texts
 * whose names run from 20 to 80 in steps of ten. The constructor only copies the views it is
 * given. BatteryConfigBindingImpl decides which mapped view goes into each parameter, so the
 * parameter order here must match its call. Callers obtain an instance through the inflate
 * methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class BatteryConfigBinding extends ViewDataBinding {

    /**
     * Caption and marker fields pair up by suffix, but each is filled from its own slot of the
     * mapped array; for example, batteryCaption20 comes from slot 12 and pointMarker20 from slot
     * 4.
     */
    public final TextView batteryCaption20;

    public final TextView batteryCaption30;

    public final TextView batteryCaption40;

    public final TextView batteryCaption50;

    public final TextView batteryCaption60;

    public final TextView batteryCaption70;

    public final TextView batteryCaption80;

    public final ConstraintLayout contentLayout;

    public final ImageView pointMarker20;

    public final ImageView pointMarker30;

    public final ImageView pointMarker40;

    public final ImageView pointMarker50;

    public final ImageView pointMarker60;

    public final ImageView pointMarker70;

    public final ImageView pointMarker80;

    public final Space pointSpace;

    public final SeekBar seekBar;

    public final TextView titleText;

    public final View divider;

    /**
     * Parameters are matched by position, not by name. Swapping two TextView parameters would
     * still compile but would bind the wrong views, while swapping views of different types fails
     * with ClassCastException in the Impl.
     */
    protected BatteryConfigBinding(Object bindingComponent, View root, int localFieldCount,
            TextView batteryCaption20, TextView batteryCaption30, TextView batteryCaption40,
            TextView batteryCaption50, TextView batteryCaption60, TextView batteryCaption70,
            TextView batteryCaption80, ConstraintLayout contentLayout, ImageView pointMarker20,
            ImageView pointMarker30, ImageView pointMarker40, ImageView pointMarker50,
            ImageView pointMarker60, ImageView pointMarker70, ImageView pointMarker80,
            Space pointSpace, SeekBar seekBar, TextView titleText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.batteryCaption20 = batteryCaption20;
        this.batteryCaption30 = batteryCaption30;
        this.batteryCaption40 = batteryCaption40;
        this.batteryCaption50 = batteryCaption50;
        this.batteryCaption60 = batteryCaption60;
        this.batteryCaption70 = batteryCaption70;
        this.batteryCaption80 = batteryCaption80;
        this.contentLayout = contentLayout;
        this.pointMarker20 = pointMarker20;
        this.pointMarker30 = pointMarker30;
        this.pointMarker40 = pointMarker40;
        this.pointMarker50 = pointMarker50;
        this.pointMarker60 = pointMarker60;
        this.pointMarker70 = pointMarker70;
        this.pointMarker80 = pointMarker80;
        this.pointSpace = pointSpace;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.divider = divider;
    }

    public static BatteryConfigBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BatteryConfigBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the binding created for fragment_battery_config is a
        // BatteryConfigBinding. A binding of another type would throw ClassCastException here.
        return (BatteryConfigBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_battery_config, root, attachToRoot,
                component);
    }
}
