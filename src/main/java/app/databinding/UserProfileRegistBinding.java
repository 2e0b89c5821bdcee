/*
 * Exposes the registration form of fragment_user_profile_regist, three edit texts, an icon button
 * with two icon images and a register button, plus a RegisterViewModel slot reached through
 * setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

import app.register.RegisterViewModel;

public abstract class UserProfileRegistBinding extends ViewDataBinding {

    public final ImageView defaultIconImageView;

    public final Button iconButton;

    public final ImageView iconImageView;

    public final EditText emailEditText;

    public final EditText nameEditText;

    public final EditText passwordEditText;

    public final Button registerButton;

    /**
     * Left null by this constructor; setViewModel is the abstract hook for supplying it.
     */
    protected RegisterViewModel mViewModel;

    /**
     * Each final field is set once from its same-named argument; three EditTexts, two Buttons and
     * two ImageViews share types, so a subclass passing them out of order would still compile.
     */
    protected UserProfileRegistBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView defaultIconImageView, Button iconButton, ImageView iconImageView,
            EditText emailEditText, EditText nameEditText, EditText passwordEditText,
            Button registerButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultIconImageView = defaultIconImageView;
        this.iconButton = iconButton;
        this.iconImageView = iconImageView;
        this.emailEditText = emailEditText;
        this.nameEditText = nameEditText;
        this.passwordEditText = passwordEditText;
        this.registerButton = registerButton;
    }

    public static UserProfileRegistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserProfileRegistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The explicit type argument casts the result to UserProfileRegistBinding, throwing
        // ClassCastException if the layout's root maps to another binding class.
        return ViewDataBinding.<UserProfileRegistBinding>inflateInternal(inflater, R.layout.fragment_user_profile_regist, root, attachToRoot, component);
    }

    public abstract void setViewModel(RegisterViewModel viewModel);
}
