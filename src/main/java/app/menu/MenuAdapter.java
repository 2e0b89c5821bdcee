/*
 * Turns a list of MenuItem2 values into list rows of three kinds: icon rows with image and title,
 * title-only rows, and border rows that cannot be selected. getView picks a holder class by the
 * item's runtime type. It inflates a new row only when the list view hands in no recycled view,
 * and finds the holder again through the row's tag to bind the item. The view-type methods tell
 * the list view which rows may be recycled for one another. Holders keep references to their child
 * views so binding skips repeated lookups.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ViewIds;
import app.ui.MenuItem2;
import app.ui.MenuType;

import com.aldatix.gpsandroid.production.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MenuAdapter extends ArrayAdapter<MenuItem2> {

  @SuppressWarnings("unchecked")
  public MenuAdapter(Context context, List<? extends MenuItem2> objects) {
    // Resource id 0 is passed because getView inflates each row itself and never uses
    // ArrayAdapter's default text-row layout.
    super(context, 0, (List<MenuItem2>) objects);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(objects, "objects");
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public final int getViewTypeCount() {
    // The three types are icon, title and border rows; every getTypeIndex value must lie from 0 to
    // 2 for the list view's recycling to work.
    return 3;
  }

  @Override
  public final int getItemViewType(int position) {
    MenuItem2 item = getItem(position);
    // Android's list views treat -1 as a row type to ignore, so such a row is not recycled.
    return item != null ? item.getTypeIndex() : -1;
  }

  @Override
  public final boolean isEnabled(int position) {
    MenuItem2 item = getItem(position);
    MenuType menuType = item !=null ? item.getMenuType() : null;
    // Border rows report disabled so they ignore taps; other rows keep ArrayAdapter's answer,
    // which is true by default.
    return menuType == MenuType.BORDER ? false : super.isEnabled(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Intrinsics.checkNotNullParameter(parent, "parent");

    View convertView2 = convertView;
    MenuItem2 item = getItem(position);
    if (item instanceof MenuItem2.IconMenu) {
      // A recycled view already carries its holder in the tag, so inflation happens only on first
      // use.
      if (convertView == null) {
        convertView2 =
            new MenuItemHolder.IconMenuHolder(getContext(), this.inflater, parent).getRootView();
      }

      Object tag = convertView2.getTag();
      // A tag of another holder type, such as one from a mismatched recycled view, leaves the row
      // unbound rather than failing a cast.
      MenuItemHolder.IconMenuHolder holder = tag instanceof MenuItemHolder.IconMenuHolder ? (MenuItemHolder.IconMenuHolder) tag : null;
      if (holder != null) {
        holder.bind((MenuItem2.IconMenu)item);
      }
    } else if (item instanceof MenuItem2.TitleMenu){
      if (convertView == null) {
        convertView2 =
            new MenuItemHolder.TitleMenuHolder(getContext(), this.inflater, parent).getRootView();
      }

      Object tag = convertView2.getTag();
      MenuItemHolder.TitleMenuHolder holder = (tag instanceof MenuItemHolder.TitleMenuHolder) ? (MenuItemHolder.TitleMenuHolder) tag : null;
      if (holder != null) {
        holder.bind((MenuItem2.TitleMenu)item);
      }
    } else if(item instanceof MenuItem2.Border) {
      // Border rows show fixed content, so a recycled one is returned without binding.
      if (convertView == null) {
        convertView2 =
            new MenuItemHolder.BorderMenuHolder(this.inflater, parent).getRootView();
      }
    } else {
      // Any other item always gets a newly inflated title row
      convertView2 =
          new MenuItemHolder.TitleMenuHolder(getContext(), this.inflater, parent).getRootView();
    }

    return convertView2;
  }

  private final LayoutInflater inflater;

  /**
   * Base for the row holders; each subclass inflates its layout, stores itself as the root view's
   * tag and keeps the child views getView needs.
   */
  private static abstract class MenuItemHolder {
    private MenuItemHolder() {}

    public static final class IconMenuHolder extends MenuItemHolder {
      public final View getRootView() { return this.rootView; }

      /**
       * The icon is a drawable resource id read from the item, and the label comes from the item's
       * MenuType rendered with the holder's context.
       */
      public final void bind(MenuItem2.IconMenu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.iconView.setImageDrawable(
            context.getDrawable(menu.getIcon()));
        this.nameText.setText(menu.getType().title(context));
      }

      private final View rootView;

      private final TextView nameText;

      private final ImageView iconView;

      private final Context context;

      public IconMenuHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = context;
        View view =
            inflater.inflate(R.layout.item_menu, parent, false);
        // For a view inflated without attaching to the parent, getRootView is the view itself, so
        // the tag lands on the returned row.
        View rootView = view.getRootView();
        rootView.setTag(this);
        Intrinsics.checkNotNullExpressionValue(view, "inflater\n               …iew.tag = this@IconMenu }");
        this.rootView = view;
        // Child ids come from ViewIds; a null lookup makes the following check throw.
        ImageView iconView = (ImageView) this.rootView
            .findViewById(ViewIds.iconView);
        Intrinsics.checkNotNullExpressionValue(iconView, "rootView.iconView");
        this.iconView = iconView;
        TextView nameText = (TextView) this.rootView
            .findViewById(ViewIds.nameText);
        Intrinsics.checkNotNullExpressionValue(nameText, "rootView.nameText");
        this.nameText = nameText;
      }
    }

    public static final class TitleMenuHolder extends MenuItemHolder {
      public final View getRootView() { return this.rootView; }

      public final void bind(MenuItem2.TitleMenu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.nameText.setText(menu.getType().title(context));
      }

      private final View rootView;

      private final TextView nameText;

      private final Context context;

      public TitleMenuHolder(Context context, LayoutInflater inflater,
                             ViewGroup parent) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = context;
        View view =
            inflater.inflate(R.layout.item_menu_title, parent, false);
        View rootView = view.getRootView();
        rootView.setTag(this);
        Intrinsics.checkNotNullExpressionValue(view, "inflater\n               …ew.tag = this@TitleMenu }");
        this.rootView = view;
        TextView nameText = (TextView) this.rootView
            .findViewById(ViewIds.nameText);
        Intrinsics.checkNotNullExpressionValue(nameText, "rootView.nameText");
        this.nameText = nameText;
      }
    }

    public static final class BorderMenuHolder extends MenuItemHolder {

      private final View rootView;

      public final View getRootView() { return this.rootView; }

      public BorderMenuHolder(LayoutInflater inflater, ViewGroup parent) {
        super();

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view =
            inflater.inflate(R.layout.item_menu_border, parent, false);
        View rootView = view.getRootView();
        rootView.setTag(this);
        Intrinsics.checkNotNullExpressionValue(view, "inflater\n               …tView.tag = this@Border }");
        this.rootView = view;
      }
    }

    /**
     * Delegates to the private constructor; the marker argument is unused.
     */
    public MenuItemHolder(DefaultConstructorMarker marker) {
      this();
    }
  }
}
