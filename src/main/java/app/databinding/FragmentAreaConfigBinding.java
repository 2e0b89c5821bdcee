/*
 * Exposes the area-config layout's title text, a plain View and a list view as public final
 * fields. It inflates fragment_area_config through a two-step path: the short inflate defaults the
 * binding component, and the long one calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentAreaConfigBinding extends ViewDataBinding {
  public final ListView viewAreaConfigListview;

  /**
   * The field is typed only as View, so widget-specific calls on it need a cast.
   */
  public final View areaConfigView;

  public final TextView titleText;

  /**
   * The order is titleText, areaConfigView, viewAreaConfigListview. This differs from the field
   * declaration order, so calls must follow this one.
   */
  protected FragmentAreaConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View areaConfigView, ListView viewAreaConfigListview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.areaConfigView = areaConfigView;
    this.viewAreaConfigListview = viewAreaConfigListview;
  }

  public static FragmentAreaConfigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so both overloads end in the same inflateInternal
    // call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAreaConfigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is typed as this abstract class, and callers reach the views only through its
    // fields.
    return ViewDataBinding.<FragmentAreaConfigBinding>inflateInternal(inflater, R.layout.fragment_area_config, root, attachToRoot, component);
  }
}
