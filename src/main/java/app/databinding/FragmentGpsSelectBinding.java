/*
 * Exposes the GPS selection layout's single list view as a public final field and inflates
 * fragment_gps_select. The short inflate fills in the default component before calling the long
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentGpsSelectBinding extends ViewDataBinding {
  public final ListView listView;

  /**
   * Only one view is passed, so there is no argument order to keep.
   */
  protected FragmentGpsSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  public static FragmentGpsSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGpsSelectBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Builds the layout and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentGpsSelectBinding>inflateInternal(inflater, R.layout.fragment_gps_select, root, attachToRoot, component);
  }
}
