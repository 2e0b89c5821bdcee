/*
 * Exposes the GPS registration menu's eight views as public final fields. There is a button
 * container plus two groups of icon, title and button, and a separate shop-link button. It
 * inflates fragment_gps_reg_menu the same way as the other bindings: the short inflate supplies
 * the default component and the long one calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentGpsRegMenuBinding extends ViewDataBinding {
  /**
   * addButton pairs with addIconImage and addTitle, and shareButton pairs with shareIconImage and
   * shareTitle.
   */
  public final Button addButton;

  public final ImageView addIconImage;

  public final TextView addTitle;

  public final LinearLayout buttonContainer;

  public final Button gpsShopLinkButton;

  public final Button shareButton;

  public final ImageView shareIconImage;

  public final TextView shareTitle;

  /**
   * Takes eight views in this fixed order. Three are Buttons, and two each are ImageViews and
   * TextViews, so swapping two of the same type compiles but fills the wrong fields.
   */
  protected FragmentGpsRegMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addButton, ImageView addIconImage, TextView addTitle, LinearLayout buttonContainer,
      Button gpsShopLinkButton, Button shareButton, ImageView shareIconImage, TextView shareTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.addIconImage = addIconImage;
    this.addTitle = addTitle;
    this.buttonContainer = buttonContainer;
    this.gpsShopLinkButton = gpsShopLinkButton;
    this.shareButton = shareButton;
    this.shareIconImage = shareIconImage;
    this.shareTitle = shareTitle;
  }

  public static FragmentGpsRegMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGpsRegMenuBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding typed as this abstract class.
    return ViewDataBinding.<FragmentGpsRegMenuBinding>inflateInternal(inflater, R.layout.fragment_gps_reg_menu, root, attachToRoot, component);
  }
}
