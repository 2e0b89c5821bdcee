/*
 * Exposes the skip, login and next buttons and two intro icons of the fragment_intro layout, and
 * inflates that layout into this binding type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class IntroBinding extends ViewDataBinding {

    public final Button skipButton;

    public final ImageView introIconGPS;

    public final ImageView introIconWave;

    public final Button loginButton;

    public final Button nextButton;

    /**
     * Fields are set once here in parameter order; a subclass supplies the views, and passing two
     * Buttons or two ImageViews in swapped order would still compile.
     */
    protected IntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button skipButton, ImageView introIconGPS, ImageView introIconWave, Button loginButton,
            Button nextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skipButton = skipButton;
        this.introIconGPS = introIconGPS;
        this.introIconWave = introIconWave;
        this.loginButton = loginButton;
        this.nextButton = nextButton;
    }

    public static IntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The explicit type argument casts the result to IntroBinding, which throws
        // ClassCastException if the layout's root maps to another binding class.
        return ViewDataBinding.<IntroBinding>inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, component);
    }
}
