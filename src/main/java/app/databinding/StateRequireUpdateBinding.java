/*
 * Abstract binding for the fragment_state_require_update layout that holds a message text and a
 * button named openStoreButton. StateRequireUpdateBindingImpl passes both views into the
 * constructor, and the inflate overloads build instances, the shorter one using the default
 * binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class StateRequireUpdateBinding extends ViewDataBinding {

    public final Button openStoreButton;

    public final TextView messageText;

    /**
     * The Button comes before the TextView in the parameter list, so the Impl passes slot 2 first
     * and slot 1 second.
     */
    protected StateRequireUpdateBinding(Object bindingComponent, View root, int localFieldCount,
            Button openStoreButton, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.openStoreButton = openStoreButton;
        this.messageText = messageText;
    }

    public static StateRequireUpdateBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StateRequireUpdateBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (StateRequireUpdateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_state_require_update, root, attachToRoot,
                component);
    }
}
