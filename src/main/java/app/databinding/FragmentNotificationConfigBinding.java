/*
 * Exposes the notification-config layout's plain View and list view as public final fields. It
 * inflates fragment_notification_config through two overloads, and the short one fills in the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentNotificationConfigBinding extends ViewDataBinding {
  public final ListView viewNotificationListview;

  /**
   * The field is typed only as View, so widget-specific calls on it need a cast.
   */
  public final View notificationView;

  /**
   * Takes notificationView before viewNotificationListview. Subclasses must pass them in this order.
   */
  protected FragmentNotificationConfigBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View notificationView, ListView viewNotificationListview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationView = notificationView;
    this.viewNotificationListview = viewNotificationListview;
  }

  public static FragmentNotificationConfigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationConfigBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id here ties this binding type to fragment_notification_config.
    return ViewDataBinding.<FragmentNotificationConfigBinding>inflateInternal(inflater, R.layout.fragment_notification_config, root, attachToRoot, component);
  }
}
