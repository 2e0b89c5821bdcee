/*
 * Holds typed references to a drawer screen's four views: a toolbar, a DrawerLayout and two
 * FrameLayout containers. A subclass locates the views and passes them in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerLayoutBinding extends ViewDataBinding {
  public final FrameLayout contentContainer;

  public final DrawerLayout drawerLayout;

  public final FrameLayout presentContainer;

  public final Toolbar toolbar;

  /**
   * Each field is final and is set only here, after ViewDataBinding has taken the root and field
   * count. The views must therefore exist before construction and cannot be swapped later.
   */
  protected DrawerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentContainer, DrawerLayout drawerLayout, FrameLayout presentContainer,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.drawerLayout = drawerLayout;
    this.presentContainer = presentContainer;
    this.toolbar = toolbar;
  }
}
