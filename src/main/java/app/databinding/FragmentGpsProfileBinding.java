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

/**
 * Holds the views of the GPS profile layout; no variables are bound, so the fields are only
 * handles for the fragment.
 */
public abstract class FragmentGpsProfileBinding extends ViewDataBinding {

    @NonNull
    public final TextView batteryCapacityText;
    @NonNull
    public final ImageView batteryLeftIcon;
    @NonNull
    public final ImageView bgStatusIcon;
    @NonNull
    public final ImageButton editButton;
    @NonNull
    public final TextView expireDateText;
    @NonNull
    public final ConstraintLayout expiredBar;
    @NonNull
    public final Button extendPeriodButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageButton iconButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ListView gpsProfileListView;

    /**
     * Parameter order decides which view lands in which field; the subclass casts its array slots
     * to match this order, not the layout order.
     */
    protected FragmentGpsProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView batteryCapacityText, ImageView batteryLeftIcon,
                                        ImageView bgStatusIcon, ImageButton editButton, TextView expireDateText,
                                        ConstraintLayout expiredBar, Button extendPeriodButton,
                                        ImageView icon, ImageButton iconButton, TextView nameText,
                                        ListView gpsProfileListView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.batteryCapacityText = batteryCapacityText;
        this.batteryLeftIcon = batteryLeftIcon;
        this.bgStatusIcon = bgStatusIcon;
        this.editButton = editButton;
        this.expireDateText = expireDateText;
        this.expiredBar = expiredBar;
        this.extendPeriodButton = extendPeriodButton;
        this.icon = icon;
        this.iconButton = iconButton;
        this.nameText = nameText;
        this.gpsProfileListView = gpsProfileListView;
    }

    @NonNull
    public static FragmentGpsProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        // Uses the default binding component for this process.
        return FragmentGpsProfileBinding.inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGpsProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach,
                                                    @Nullable Object component) {
        // With attach true, the inflated root is added to parent; the binding is returned in both
        // cases.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gps_profile, parent, attach, component);
    }
}
