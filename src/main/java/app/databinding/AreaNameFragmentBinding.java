/*
 * Exposes the four views of the fragment_gps_map_area_name layout as public final fields for a
 * subclass to fill after it maps the view hierarchy. The static inflate overloads let callers
 * create the binding: the three-argument form supplies DataBindingUtil's default component and
 * forwards to the four-argument form, which calls inflateInternal with the layout id and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class AreaNameFragmentBinding extends ViewDataBinding {

    public final EditText areaNameText;

    public final LinearLayout areaNameView;

    public final Button confirmButton;

    public final androidx.constraintlayout.widget.ConstraintLayout  rootLayout;

    /**
     * The subclass passes in the views it has already mapped; _localFieldCount is how many
     * observable fields the subclass tracks (AreaNameBindingImpl passes 0).
     */
    protected AreaNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText areaNameText
        , LinearLayout areaNameView
        , Button confirmButton
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.areaNameText = areaNameText;
        this.areaNameView = areaNameView;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
    }

    /**
     * Callers that have no custom DataBindingComponent should use this overload rather than the
     * deprecated one.
     */
    public static AreaNameFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AreaNameFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for this layout id extends this class.
        return (AreaNameFragmentBinding)inflateInternal(inflater, R.layout.fragment_gps_map_area_name, root, attachToRoot, bindingComponent);
    }
}
