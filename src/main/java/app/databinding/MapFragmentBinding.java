/*
 * Exposes the six views of the fragment_gps_map layout as public final fields for a subclass to
 * fill after it maps the hierarchy. The fields cover a frame for the map, a seek row with its
 * period switch and SeekView, a location-loading view and a title text. The static inflate
 * overloads create the binding: the three-argument form supplies DataBindingUtil's default
 * component, and the four-argument form inflates the layout through inflateInternal and casts the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

import aldatix.gpsandroid.presesntation.view.SeekView;

public abstract class MapFragmentBinding extends ViewDataBinding {

    public final ConstraintLayout gettingLocationView;

    /**
     * Taken from the view with id mapBase.
     */
    public final FrameLayout mapBase;

    public final LinearLayout seekContainer;

    public final ImageButton seekPeriodSwitch;

    /**
     * SeekView is a class from the app's presentation package, not an Android widget, so the
     * layout must contain that class at the seekView id.
     */
    public final SeekView seekView;

    /**
     * MapFragmentBindingImpl fills this from the view with id textView5, so the field name does
     * not match the layout id.
     */
    public final TextView titleText;

    protected MapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout gettingLocationView
        , FrameLayout mapBase
        , LinearLayout seekContainer
        , ImageButton seekPeriodSwitch
        , SeekView seekView
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.gettingLocationView = gettingLocationView;
        this.mapBase = mapBase;
        this.seekContainer = seekContainer;
        this.seekPeriodSwitch = seekPeriodSwitch;
        this.seekView = seekView;
        this.titleText = titleText;
    }

    /**
     * Forwards with DataBindingUtil's default component.
     */
    public static MapFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MapFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for fragment_gps_map extends this class.
        return (MapFragmentBinding)inflateInternal(inflater, R.layout.fragment_gps_map, root, attachToRoot, bindingComponent);
    }
}
