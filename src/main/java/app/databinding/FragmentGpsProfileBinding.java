/*
 * Holds typed references to the eleven views of the GPS profile layout, so callers reach them as
 * fields instead of looking each one up by id. A caller inflates the layout through either inflate
 * method. The three-argument form passes the default binding component on to the four-argument
 * form, which hands the layout resource to the data binding library and gets back the concrete
 * binding. That subclass finds the views and passes them to the protected constructor, which only
 * stores them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentGpsProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView batteryCapacity;
    @NonNull
    public final ImageView batteryLeft;
    @NonNull
    public final ImageView bgStatusIcon;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final TextView expireDate;
    @NonNull
    public final ConstraintLayout expiredBar;
    @NonNull
    public final Button extendPeriodButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageButton iconButton;
    @NonNull
    public final TextView name;
    @NonNull
    public final ListView viewGpsProfileListview;

    /**
     * Each view argument is stored unchanged in a final field. The local field count goes to the
     * base class, which sizes its table of observed objects by it.
     */
    protected FragmentGpsProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView batteryCapacity, ImageView batteryLeft,
                                        ImageView bgStatusIcon, ImageButton editButton, TextView expireDate,
                                        ConstraintLayout expiredBar, Button extendPeriodButton,
                                        ImageView icon, ImageButton iconButton, TextView name,
                                        ListView viewGpsProfileListview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryCapacity = batteryCapacity;
        this.batteryLeft = batteryLeft;
        this.bgStatusIcon = bgStatusIcon;
        this.editButton = editButton;
        this.expireDate = expireDate;
        this.expiredBar = expiredBar;
        this.extendPeriodButton = extendPeriodButton;
        this.icon = icon;
        this.iconButton = iconButton;
        this.name = name;
        this.viewGpsProfileListview = viewGpsProfileListview;
    }

    /**
     * Uses the default binding component, so a caller needs only the inflater, the parent and
     * whether to attach to it.
     */
    @NonNull
    public static FragmentGpsProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        return FragmentGpsProfileBinding.inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attach is true the inflated root is added to parent. Either way the returned binding's
     * root is the newly inflated view.
     */
    @NonNull
    @Deprecated
    public static FragmentGpsProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach,
                                                    @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gps_profile, parent, attach, component);
    }
}
