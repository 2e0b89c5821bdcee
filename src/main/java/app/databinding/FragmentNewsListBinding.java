/*
 * Exposes the news screen's version text, top container and web view as public final fields. It
 * inflates fragment_news_list through the usual overload pair, in which the short form supplies
 * the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldatix.gpsandroid.production.R;

public abstract class FragmentNewsListBinding extends ViewDataBinding {
  public final TextView appVersionTextView;

  public final FrameLayout topContainer;

  /**
   * The WebView is handed out directly, so callers configure and load it themselves.
   */
  public final WebView webView;

  /**
   * Argument order is version text, top container, then web view. It differs from the slot order
   * the subclass gets from mapBindings.
   */
  protected FragmentNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersionTextView, FrameLayout topContainer, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionTextView = appVersionTextView;
    this.topContainer = topContainer;
    this.webView = webView;
  }

  public static FragmentNewsListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and calls the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewsListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Builds the layout and returns its binding, typed as this class.
    return ViewDataBinding.<FragmentNewsListBinding>inflateInternal(inflater, R.layout.fragment_news_list, root, attachToRoot, component);
  }
}
