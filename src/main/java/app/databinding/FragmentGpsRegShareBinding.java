/*
 * Exposes the share screen's description text and illustration image as public final fields. It
 * inflates fragment_gps_reg_share through the usual pair of inflate overloads, with the short one
 * filling in the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentGpsRegShareBinding extends ViewDataBinding {
  public final TextView descriptionTextView;

  public final ImageView illustShareImageView;

  /**
   * The text view must come before the image view, matching the order the subclass passes them.
   */
  protected FragmentGpsRegShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTextView, ImageView illustShareImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTextView = descriptionTextView;
    this.illustShareImageView = illustShareImageView;
  }

  public static FragmentGpsRegShareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGpsRegShareBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id passed here decides which layout is inflated for this binding type.
    return ViewDataBinding.<FragmentGpsRegShareBinding>inflateInternal(inflater, R.layout.fragment_gps_reg_share, root, attachToRoot, component);
  }
}
