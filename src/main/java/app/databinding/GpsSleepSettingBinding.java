/*
 * Abstract binding for the fragment_gps_sleep_setting layout that holds a divider view, a
 * RecyclerView for the sleep mode list and an attention text. The constructor stores the views in
 * the order GpsSleepSettingBindingImpl passes them. The inflate overloads load the layout, and the
 * shorter one supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.gpsandroid.production.R;

public abstract class GpsSleepSettingBinding extends ViewDataBinding {

    public final View divider;

    public final RecyclerView sleepModeList;

    public final TextView attentionText;

    protected GpsSleepSettingBinding(Object bindingComponent, View root, int localFieldCount,
            View divider, RecyclerView sleepModeList, TextView attentionText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.sleepModeList = sleepModeList;
        this.attentionText = attentionText;
    }

    public static GpsSleepSettingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GpsSleepSettingBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // Casts whatever inflateInternal returns for this layout; a binding of another type would
        // throw ClassCastException here.
        return (GpsSleepSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gps_sleep_setting, root, attachToRoot,
                component);
    }
}
