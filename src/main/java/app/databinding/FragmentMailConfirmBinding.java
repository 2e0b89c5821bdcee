/*
 * Holds a typed reference to the single text view of the fragment_mail_confirm layout, stored as
 * capiton. The three-argument inflate supplies the default binding component to the four-argument
 * one. That form inflates the layout resource through the data binding library and returns the
 * concrete binding, whose constructor fills the field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentMailConfirmBinding extends ViewDataBinding {

    @NonNull
    public final TextView capiton;

    protected FragmentMailConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView capiton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.capiton = capiton;
    }

    /**
     * Callers that need no custom component use this form.
     */
    @NonNull
    public static FragmentMailConfirmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                     boolean attach) {
        return FragmentMailConfirmBinding.inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMailConfirmBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
                                                     boolean attach, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mail_confirm, parent, attach, component);
    }
}
