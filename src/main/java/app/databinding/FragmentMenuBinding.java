/*
 * Exposes the menu layout's icon, list, name text and profile container as public final fields. It
 * inflates fragment_menu through two overloads: the short one fills in the default binding
 * component, and the long one calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentMenuBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final ListView listView;

  public final TextView nameText;

  /**
   * The profile view is typed as a ConstraintLayout rather than a plain View.
   */
  public final ConstraintLayout userProfileView;

  /**
   * Argument order is icon, list, name, then profile container. A subclass must follow it whatever
   * slot each view came from.
   */
  protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, ListView listView, TextView nameText, ConstraintLayout userProfileView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.listView = listView;
    this.nameText = nameText;
    this.userProfileView = userProfileView;
  }

  public static FragmentMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id here ties this binding type to fragment_menu.
    return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
  }
}
