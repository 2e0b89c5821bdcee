/*
 * Exposes ten views of the fragment_user_profile_edit layout, the name, email and password texts
 * with their buttons, both icon image views and a logout button, and inflates that layout into
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class UserProfileEditBinding extends ViewDataBinding {

    public final ImageView defaultIconImageView;

    public final Button emailButton;

    public final TextView emailText;

    public final Button iconButton;

    public final ImageView iconImageView;

    public final Button logoutButton;

    public final Button nameButton;

    public final TextView nameText;

    public final Button passwordButton;

    public final TextView passwordText;

    /**
     * Each final field is set once from its same-named argument; with five Buttons, three
     * TextViews and two ImageViews, a subclass passing views in the wrong position would still
     * compile.
     */
    protected UserProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView defaultIconImageView, Button emailButton, TextView emailText,
            Button iconButton, ImageView iconImageView, Button logoutButton, Button nameButton,
            TextView nameText, Button passwordButton, TextView passwordText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultIconImageView = defaultIconImageView;
        this.emailButton = emailButton;
        this.emailText = emailText;
        this.iconButton = iconButton;
        this.iconImageView = iconImageView;
        this.logoutButton = logoutButton;
        this.nameButton = nameButton;
        this.nameText = nameText;
        this.passwordButton = passwordButton;
        this.passwordText = passwordText;
    }

    /**
     * Supplies the default binding component; the overload below does the inflation.
     */
    public static UserProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserProfileEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The explicit type argument casts the inflated binding to UserProfileEditBinding and
        // throws ClassCastException if the layout's root maps to another binding class.
        return ViewDataBinding.<UserProfileEditBinding>inflateInternal(inflater, R.layout.fragment_user_profile_edit, root, attachToRoot, component);
    }
}
