/*
 * Turns a layout resource id and an inflated root view into the matching data binding object. The
 * static table maps each of 38 layout ids to a local index from 1 to 38. getDataBinder looks the
 * index up, checks that the root view's tag is exactly "layout/<name>_0" for that layout, and
 * constructs the binding class paired with it in the switch. getLayoutId goes the other way, from
 * a tag string to a layout id, and accepts only ids present in the same table. Layouts outside the
 * table give null or 0 here.
 */
package aldatix.gpsandroid;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AreaEditBindingImpl;
import app.databinding.AreaNameBindingImpl;
import app.databinding.BatteryConfigBindingImpl;
import app.databinding.BlankLayoutBindingImpl;
import app.databinding.DrawerLayoutBindingImpl;
import app.databinding.FastMotionConfigBindingImpl;
import app.databinding.FragmentAreaAdjustBindingImpl;
import app.databinding.FragmentAreaConfigBindingImpl;
import app.databinding.FragmentGpsProfileBindingImpl;
import app.databinding.FragmentGpsRegDetectBindingImpl;
import app.databinding.FragmentGpsRegMenuBindingImpl;
import app.databinding.FragmentGpsRegShareBindingImpl;
import app.databinding.FragmentGpsSelectBindingImpl;
import app.databinding.FragmentLoginBindingImpl;
import app.databinding.FragmentMailConfirmBindingImpl;
import app.databinding.FragmentMenuBindingImpl;
import app.databinding.FragmentNewsListBindingImpl;
import app.databinding.FragmentNotificationConfigBindingImpl;
import app.databinding.GpsConfigBindingImpl;
import app.databinding.GpsFlightModeBindingImpl;
import app.databinding.GpsSleepSelectBindingImpl;
import app.databinding.GpsSleepSettingBindingImpl;
import app.databinding.GpsUpdateDetectBindingImpl;
import app.databinding.GpsUpdatingBindingImpl;
import app.databinding.IconEditBindingImpl;
import app.databinding.IntroBindingImpl;
import app.databinding.MapFragmentBindingImpl;
import app.databinding.OwnerChangeBindingImpl;
import app.databinding.ShareBindingImpl;
import app.databinding.SleepTimeItemBindingImpl;
import app.databinding.StateRequireUpdateBindingImpl;
import app.databinding.TextEditBindingImpl;
import app.databinding.UserAgreementBindingImpl;
import app.databinding.UserProfileEditBindingImpl;
import app.databinding.VersionInfoBindingImpl;
import app.databinding.ViewProgressBindingImpl;
import app.databinding.WatcherListBindingImpl;
import app.databinding.WebViewBindingImpl;

import com.aldatix.gpsandroid.production.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local switch index. SparseIntArray.get returns 0 for a
     * missing key, so indices start at 1 and 0 means the layout is not handled here. 38 is the
     * initial capacity, matching the 38 entries below.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(38);

    static {
        // Each index here must equal the case label that constructs its binding in getDataBinder.
        // Adding a layout needs a new, unused index in both places. A reused index would send two
        // layouts into one case, whose tag check then rejects one of them.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.fragment_area_adjust, 2);
        layoutIds.put(R.layout.fragment_area_config, 3);
        layoutIds.put(R.layout.fragment_area_edit, 4);
        layoutIds.put(R.layout.fragment_battery_config, 5);
        layoutIds.put(R.layout.fragment_fast_motion_config, 6);
        layoutIds.put(R.layout.fragment_gps_config, 7);
        layoutIds.put(R.layout.fragment_gps_flight_mode, 8);
        layoutIds.put(R.layout.fragment_gps_info, 9);
        layoutIds.put(R.layout.fragment_gps_map, 10);
        layoutIds.put(R.layout.fragment_gps_map_area_name, 11);
        layoutIds.put(R.layout.fragment_gps_profile, 12);
        layoutIds.put(R.layout.fragment_gps_reg_detect, 13);
        layoutIds.put(R.layout.fragment_gps_reg_menu, 14);
        layoutIds.put(R.layout.fragment_gps_reg_share, 15);
        layoutIds.put(R.layout.fragment_gps_select, 16);
        layoutIds.put(R.layout.fragment_gps_share_link, 17);
        layoutIds.put(R.layout.fragment_gps_sleep_select, 18);
        layoutIds.put(R.layout.fragment_gps_sleep_setting, 19);
        layoutIds.put(R.layout.fragment_gps_update_detect, 20);
        layoutIds.put(R.layout.fragment_gps_updating, 21);
        layoutIds.put(R.layout.fragment_intro, 22);
        layoutIds.put(R.layout.fragment_launch, 23);
        layoutIds.put(R.layout.fragment_license, 24);
        layoutIds.put(R.layout.fragment_login, 25);
        layoutIds.put(R.layout.fragment_mail_confirm, 26);
        layoutIds.put(R.layout.fragment_menu, 27);
        layoutIds.put(R.layout.fragment_news_list, 28);
        layoutIds.put(R.layout.fragment_notification_config, 29);
        layoutIds.put(R.layout.fragment_owner_change, 30);
        layoutIds.put(R.layout.fragment_state_require_update, 31);
        layoutIds.put(R.layout.fragment_text_edit, 32);
        layoutIds.put(R.layout.fragment_user_agreement, 33);
        layoutIds.put(R.layout.fragment_user_profile_edit, 34);
        layoutIds.put(R.layout.fragment_user_profile_regist, 35);
        layoutIds.put(R.layout.fragment_watcher_list, 36);
        layoutIds.put(R.layout.item_gps_sleep_setting, 37);
        layoutIds.put(R.layout.view_progress, 38);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds the single dependency, the mapper shipped with the data binding library's base
        // adapters.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only these two binding ids have names here; any other id gives null.
        return localId == BR.viewModel ? "viewModel" : localId == BR._all ? "_all" : null;
    }

    /** Tags are "layout/<name>_0"; a name this mapper has no entry for gives 0. */
    @Override
    public int getLayoutId(String tag) {
        // A tag that passes both checks is at least 9 characters long, because "layout/" ends in a
        // slash and "_0" starts with an underscore, so the two cannot overlap. The substring below
        // therefore never gets crossed bounds.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Strips the 7-character prefix and the 2-character suffix, then reads the static int
            // field of that name from R.layout. For example, "layout/fragment_menu_0" becomes
            // "fragment_menu", whose id is in the table with index 27, so that id is returned. A
            // name with no such field, as from "layout/_0", raises NoSuchFieldException and ends
            // in 0 below.
            int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // An id that R.layout has but the table lacks gets index 0 from the lookup, so it is
            // rejected as well.
            return layoutIds.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // This is 0 for any layout id not in the table, which skips the tag check and falls
        // through to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout with an untagged root view throws instead of returning null; only
            // unknown layouts give null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Each case compares the whole tag with equals. A tag from another layout, or
                    // one with a suffix other than _0, throws an IllegalArgumentException naming
                    // the expected layout and the tag received.
                    if("layout/activity_main_0".equals(tag)) {
                        // Binding class names do not always follow the layout name; here
                        // activity_main is bound by DrawerLayoutBindingImpl. When editing a case,
                        // keep its tag string, error message and class together.
                        return new DrawerLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/fragment_area_adjust_0".equals(tag)) {
                        return new FragmentAreaAdjustBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_area_adjust is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/fragment_area_config_0".equals(tag)) {
                        return new FragmentAreaConfigBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_area_config is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_area_edit_0".equals(tag)) {
                        // fragment_area_edit is bound by AreaEditBindingImpl, a name without the
                        // Fragment prefix.
                        return new AreaEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_area_edit is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_battery_config_0".equals(tag)) {
                        return new BatteryConfigBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_battery_config is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_fast_motion_config_0".equals(tag)) {
                        return new FastMotionConfigBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fast_motion_config is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_gps_config_0".equals(tag)) {
                        return new GpsConfigBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_config is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/fragment_gps_flight_mode_0".equals(tag)) {
                        return new GpsFlightModeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_flight_mode is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/fragment_gps_info_0".equals(tag)) {
                        // fragment_gps_info is bound by VersionInfoBindingImpl, not by a class
                        // named after the layout.
                        return new VersionInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_info is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/fragment_gps_map_0".equals(tag)) {
                        // fragment_gps_map pairs with MapFragmentBindingImpl.
                        return new MapFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_map is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/fragment_gps_map_area_name_0".equals(tag)) {
                        // fragment_gps_map_area_name pairs with AreaNameBindingImpl.
                        return new AreaNameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_map_area_name is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_gps_profile_0".equals(tag)) {
                        return new FragmentGpsProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_profile is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/fragment_gps_reg_detect_0".equals(tag)) {
                        return new FragmentGpsRegDetectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_reg_detect is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/fragment_gps_reg_menu_0".equals(tag)) {
                        return new FragmentGpsRegMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_reg_menu is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/fragment_gps_reg_share_0".equals(tag)) {
                        return new FragmentGpsRegShareBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_reg_share is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/fragment_gps_select_0".equals(tag)) {
                        return new FragmentGpsSelectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_select is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/fragment_gps_share_link_0".equals(tag)) {
                        // fragment_gps_share_link is bound by ShareBindingImpl.
                        return new ShareBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_share_link is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/fragment_gps_sleep_select_0".equals(tag)) {
                        return new GpsSleepSelectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_sleep_select is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/fragment_gps_sleep_setting_0".equals(tag)) {
                        return new GpsSleepSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_sleep_setting is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/fragment_gps_update_detect_0".equals(tag)) {
                        return new GpsUpdateDetectBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_update_detect is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/fragment_gps_updating_0".equals(tag)) {
                        return new GpsUpdatingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gps_updating is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/fragment_intro_0".equals(tag)) {
                        return new IntroBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/fragment_launch_0".equals(tag)) {
                        // fragment_launch is bound by WebViewBindingImpl.
                        return new WebViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_launch is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/fragment_license_0".equals(tag)) {
                        // fragment_license is bound by BlankLayoutBindingImpl.
                        return new BlankLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/fragment_login_0".equals(tag)) {
                        return new FragmentLoginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/fragment_mail_confirm_0".equals(tag)) {
                        return new FragmentMailConfirmBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mail_confirm is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/fragment_menu_0".equals(tag)) {
                        return new FragmentMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/fragment_news_list_0".equals(tag)) {
                        return new FragmentNewsListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_news_list is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/fragment_notification_config_0".equals(tag)) {
                        return new FragmentNotificationConfigBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification_config is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/fragment_owner_change_0".equals(tag)) {
                        return new OwnerChangeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_owner_change is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/fragment_state_require_update_0".equals(tag)) {
                        return new StateRequireUpdateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_state_require_update is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/fragment_text_edit_0".equals(tag)) {
                        return new TextEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_text_edit is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/fragment_user_agreement_0".equals(tag)) {
                        return new UserAgreementBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_agreement is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/fragment_user_profile_edit_0".equals(tag)) {
                        return new UserProfileEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_profile_edit is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/fragment_user_profile_regist_0".equals(tag)) {
                        // fragment_user_profile_regist is bound by IconEditBindingImpl, while
                        // fragment_user_profile_edit in case 34 has its own class.
                        return new IconEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_user_profile_regist is invalid. Received: " + tag);
                }
                case  36: {
                    if("layout/fragment_watcher_list_0".equals(tag)) {
                        return new WatcherListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_watcher_list is invalid. Received: " + tag);
                }
                case  37: {
                    if("layout/item_gps_sleep_setting_0".equals(tag)) {
                        // item_gps_sleep_setting is bound by SleepTimeItemBindingImpl.
                        return new SleepTimeItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gps_sleep_setting is invalid. Received: " + tag);
                }
                case  38: {
                    if("layout/view_progress_0".equals(tag)) {
                        return new ViewProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_progress is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids outside the table. Every index from 1 to 38 has a case that
        // either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the rest of the array is not read.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here, so this variant returns null for each layout,
        // known or not.
        return null;
    }
}
