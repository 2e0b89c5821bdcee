/*
 * Abstract binding for the fragment_gps_sleep_select layout. It gives typed access to a title, a
 * start-time row and an end-time row, each made of a container, a label and a value text, and a
 * picker container holding hour and minute number pickers. GpsSleepSelectBindingImpl supplies the
 * views by casting slots of its mapped array into the constructor in this parameter order. Callers
 * get an instance through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class GpsSleepSelectBinding extends ViewDataBinding {

    public final ConstraintLayout pickerContainer;

    public final ConstraintLayout endTimeContainer;

    public final ConstraintLayout startTimeContainer;

    /**
     * hourPicker and minutePicker are both NumberPicker, so the compiler cannot catch them being
     * swapped. The Impl fills hourPicker from slot 9 (picker_hour) and minutePicker from slot 8
     * (picker_minute).
     */
    public final NumberPicker hourPicker;

    public final NumberPicker minutePicker;

    public final TextView endTimeLabel;

    public final TextView endTimeValue;

    public final TextView startTimeLabel;

    public final TextView startTimeValue;

    public final TextView titleText;

    protected GpsSleepSelectBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout pickerContainer, ConstraintLayout endTimeContainer,
            ConstraintLayout startTimeContainer, NumberPicker hourPicker,
            NumberPicker minutePicker, TextView endTimeLabel, TextView endTimeValue,
            TextView startTimeLabel, TextView startTimeValue, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.pickerContainer = pickerContainer;
        this.endTimeContainer = endTimeContainer;
        this.startTimeContainer = startTimeContainer;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.endTimeLabel = endTimeLabel;
        this.endTimeValue = endTimeValue;
        this.startTimeLabel = startTimeLabel;
        this.startTimeValue = startTimeValue;
        this.titleText = titleText;
    }

    public static GpsSleepSelectBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GpsSleepSelectBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (GpsSleepSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gps_sleep_select, root, attachToRoot,
                component);
    }
}
