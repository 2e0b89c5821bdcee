/*
 * Exposes the fragment_launch layout's WebView as a public final field. The static inflate
 * overloads create the binding: the three-argument form supplies DataBindingUtil's default
 * component and forwards to the four-argument form, which calls inflateInternal and casts the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class LaunchFragmentBinding extends ViewDataBinding {

    public final WebView webView;

    /**
     * The subclass passes in the WebView it found in slot 1 of its mapped views.
     */
    protected LaunchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.webView = webView;
    }

    /**
     * Callers without a custom binding component should use this overload rather than the
     * deprecated one.
     */
    public static LaunchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LaunchFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for fragment_launch extends this class, as
        // WebViewBindingImpl does.
        return (LaunchFragmentBinding)inflateInternal(inflater, R.layout.fragment_launch, root, attachToRoot, bindingComponent);
    }
}
