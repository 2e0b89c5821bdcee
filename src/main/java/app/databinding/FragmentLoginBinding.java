/*
 * Holds typed references to the login form's views (the form container, two buttons, the logo, and
 * the email and password fields) plus the LoginViewModel the layout binds to. Callers inflate
 * through either inflate method, then hand a view model to setViewModel. The concrete subclass
 * stores it in mViewModel and uses it to fill and observe the form. The three-argument inflate
 * supplies the default binding component to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

import gps.login.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final Button forgotPasswordButton;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final EditText emailEdit;
    @NonNull
    public final EditText passwordEdit;
    /**
     * Null until setViewModel is called. The subclass reads it on each binding pass and in its
     * text listeners.
     */
    protected LoginViewModel mViewModel;

    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ConstraintLayout formLayout, Button forgotPasswordButton, Button loginButton,
                                   ImageView logoImage, EditText emailEdit, EditText passwordEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formLayout = formLayout;
        this.forgotPasswordButton = forgotPasswordButton;
        this.loginButton = loginButton;
        this.logoImage = logoImage;
        this.emailEdit = emailEdit;
        this.passwordEdit = passwordEdit;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach) {
        return FragmentLoginBinding.inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attach,
                                               @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, parent, attach, component);
    }

    /**
     * Replaces the bound view model and schedules a rebind. Null is accepted and leaves the form
     * without data.
     */
    public abstract void setViewModel(@Nullable LoginViewModel vm);
}
