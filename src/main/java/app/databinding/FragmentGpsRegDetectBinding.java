/*
 * Holds typed references to the six views of the fragment_gps_reg_detect layout: a status icon, a
 * connect button, an arc progress loader and three text views. Either inflate method produces the
 * binding. The three-argument form supplies the default binding component and delegates to the
 * four-argument form, which inflates the layout resource through the data binding library. The
 * protected constructor stores the views that the concrete subclass finds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.aldatix.gpsandroid.production.R;

public abstract class FragmentGpsRegDetectBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgStatusIcon;
    @NonNull
    public final Button connectButton;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ArcProgressLoader progressWheel;
    @NonNull
    public final TextView updateMessageText;
    @NonNull
    public final TextView updateTitleText;

    /**
     * Views are stored as given. The progress wheel is an arc loader view, not a platform
     * ProgressBar.
     */
    protected FragmentGpsRegDetectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView bgStatusIcon, Button connectButton, TextView progressText,
                                          ArcProgressLoader progressWheel, TextView updateMessageText,
                                          TextView updateTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgStatusIcon = bgStatusIcon;
        this.connectButton = connectButton;
        this.progressText = progressText;
        this.progressWheel = progressWheel;
        this.updateMessageText = updateMessageText;
        this.updateTitleText = updateTitleText;
    }

    /**
     * Passes the default binding component, so callers need only the inflater, the parent and the
     * attach flag.
     */
    @NonNull
    public static FragmentGpsRegDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attach) {
        return FragmentGpsRegDetectBinding.inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the concrete binding that the library builds for this layout. With attach true, the
     * new root is added to parent.
     */
    @NonNull
    @Deprecated
    public static FragmentGpsRegDetectBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                      boolean attach, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gps_reg_detect, parent, attach, component);
    }
}
