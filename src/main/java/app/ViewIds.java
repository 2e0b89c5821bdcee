/*
 * Exposes R.id values as static int constants. Some names share one id, so a lookup by either name
 * finds the same view.
 */
package app;

import com.aldatix.gpsandroid.production.R;

/**
 * The app's view ids under the names the screens look them up by.
 */
public final class ViewIds {
    public static final int areaNameText = R.id.areaNameText;
    public static final int confirmButton = R.id.confirmButton;
    public static final int filterButton = R.id.filterButton;
    public static final int gpsSelectFragment = R.id.gps_select_fragment;
    public static final int hourPicker = R.id.hourPicker;
    public static final int iconView = R.id.iconView;
    public static final int listView = R.id.listView;
    /**
     * Same id as listView, so both names resolve to one view.
     */
    public static final int list_area_edit_menu = R.id.listView;
    public static final int menuFragment = R.id.menu_fragment;
    public static final int minutePicker = R.id.minutePicker;
    public static final int nameText = R.id.nameText;
    /**
     * textEditInput and textEditValue both hold R.id.valueEditText.
     */
    public static final int textEditInput = R.id.valueEditText;
    public static final int textEditValue = R.id.valueEditText;
    public static final int toolbar = R.id.toolbar;

    /**
     * Protected, so only subclasses and the package can construct it; every member is static.
     */
    protected ViewIds() {
    }
}
