/*
 * Exposes the area-adjust layout's five views as public final fields and provides static inflate
 * methods that build the layout and return its binding. The three-argument inflate fills in the
 * default binding component. It then delegates to the four-argument form, which hands the
 * fragment_area_adjust layout id to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentAreaAdjustBinding extends ViewDataBinding {
  public final LinearLayout areaNameContainer;

  public final EditText areaNameText;

  public final Button confirmButton;

  public final ListView listView;

  public final FrameLayout mapBase;

  /**
   * The parameter order fixes which view lands in which field. A subclass must pass the views in
   * exactly this order, whatever slot each one came from.
   */
  protected FragmentAreaAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout areaNameContainer, EditText areaNameText, Button confirmButton, ListView listView,
      FrameLayout mapBase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaNameContainer = areaNameContainer;
    this.areaNameText = areaNameText;
    this.confirmButton = confirmButton;
    this.listView = listView;
    this.mapBase = mapBase;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters and may be null.
   */
  public static FragmentAreaAdjustBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object and is handed to inflateInternal unchanged.
   */
  @Deprecated
  public static FragmentAreaAdjustBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentAreaAdjustBinding>inflateInternal(inflater, R.layout.fragment_area_adjust, root, attachToRoot, component);
  }
}
