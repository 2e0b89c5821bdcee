/*
 * Abstract binding for the fragment_text_edit layout with a confirm button, a value text, a value
 * edit field and the container layout. TextEditBindingImpl fills container with the root view
 * itself, so the container field also serves as the binding's root. The inflate overloads create
 * instances, and the shorter one uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class TextEditBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final ConstraintLayout container;

    public final EditText valueEditText;

    public final TextView valueText;

    /**
     * Parameters are matched by position. The Impl passes the root slot as container and the three
     * mapped views around it.
     */
    protected TextEditBinding(Object bindingComponent, View root, int localFieldCount,
            Button confirmButton, ConstraintLayout container, EditText valueEditText,
            TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.container = container;
        this.valueEditText = valueEditText;
        this.valueText = valueText;
    }

    public static TextEditBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextEditBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (TextEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_text_edit, root, attachToRoot,
                component);
    }
}
