/*
 * Exposes the share-link layout's five views as public final fields: a divider, a copy button, a
 * link container and two text views. Static inflate methods build fragment_gps_share_link and
 * return the binding. The short form fills in the default component and delegates to the long
 * form, which calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentGpsShareLinkBinding extends ViewDataBinding {
  /**
   * The divider is typed only as View.
   */
  public final View dividerView;

  public final Button copyLinkButton;

  public final LinearLayout linkLayout;

  public final TextView titleText;

  public final TextView linkText;

  /**
   * titleText and linkText are adjacent and both TextViews. Swapping them at a call site compiles
   * but fills the wrong fields, so callers must keep this exact order.
   */
  protected FragmentGpsShareLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, Button copyLinkButton, LinearLayout linkLayout, TextView titleText,
      TextView linkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.copyLinkButton = copyLinkButton;
    this.linkLayout = linkLayout;
    this.titleText = titleText;
    this.linkText = linkText;
  }

  public static FragmentGpsShareLinkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGpsShareLinkBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The returned binding is typed as this abstract class.
    return ViewDataBinding.<FragmentGpsShareLinkBinding>inflateInternal(inflater, R.layout.fragment_gps_share_link, root, attachToRoot, component);
  }
}
