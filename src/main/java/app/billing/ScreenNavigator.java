/*
 * Routes screen changes for one AppCompatActivity. Most show methods build a fragment through its
 * factory and hand it to showFragment, which replaces the content container and pushes a
 * back-stack entry named after the fragment's class. Overlays are added into a second container,
 * and a few methods start whole activities or an external app instead. Those entry names let
 * currentFragment find the top fragment by tag and let popToFragmentClass rewind to a class.
 * Launch input, either intent extras or a URI, is acted on only when the account's isPremium is
 * true; otherwise, or when the input is not recognised, navigateAfterLogin picks the start or main
 * activity.
 */
package app.billing;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.gps.GPSDevice;
import app.gps.SqsProperty;
import app.gps.UpdateInfo;
import app.gps.Watcher;
import app.gps.DayOfWeek;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.aldatix.gpsandroid.production.R;

import app.area.MapStateStore;
import app.area.UserAccount;

import app.area2.AreaConfigFragment;
import app.area.edit.AreaEditFragment;
import app.lorrorel.AreaAdjustFragment;
import app.lorrorel.AreaAdjustType;
import app.account.login.GpsRegistrationFragment;
import app.billing2.GpsProfileFragment;
import app.edit.EditFieldFragment;
import app.flightmode.FlightModeFragment;
import app.gpsinfo.GpsInfoFragment;
import gpsmap.MapFragment;
import app.gpsmap.MarkerEditFragment;
import app.talleren.ShareLinkFragment;
import app.intro.IntroFragment;
import app.mailconfirm.MailConfirmFragment;
import app.notification.NotificationConfigFragment;
import app.owner.OwnerChangeFragment;
import app.profile.ProfileEditFragment;
import app.profile.ProfileEditItem;
import app.register.RegisterFragment;
import app.sleeptime.select.SleepTimeSelectFragment;
import app.ui.ChoiceDialogFragment;
import app.watcher.WatcherListFragment;
import app.gps2.GpsConfigFragment;
import app.gpsupdate.ui.GpsUpdateFragment;
import gps.login.LoginFragment;
import gps.share.ShareFragment;
import app.register2.TermsFragment;
import fastmotion.FastMotionConfigFragment;
import battery.BatteryConfigFragment;
import pririvik.GpsSleepSettingFragment;

import java.util.List;

import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuActivity;
import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuFragment;
import aldatix.gpsandroid.presesntation.main.MainActivity;
import aldatix.gpsandroid.presesntation.menu.AreaEditActivity;
import aldatix.gpsandroid.presesntation.menu.NewsListActivity;
import aldatix.gpsandroid.presesntation.menu.NewsListFragment;
import aldatix.gpsandroid.presesntation.menu.UserProfileEditActivity;
import aldatix.gpsandroid.presesntation.start.StartActivity;
import aldatix.gpsandroid.presesntation.status.StateRequireUpdateActivity;

import kotlin.text.StringsKt;

import app.log.Logger;

import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

/**
 * 画面遷移管理クラス
 */
public final class ScreenNavigator {
    private final AppCompatActivity activity;
    /**
     * Receives the share key from handleShareLink through setMapType.
     */
    private final MapStateStore commonUseCase;
    /**
     * Its isPremium answer gates extras and deep links and chooses the activity in
     * navigateAfterLogin.
     */
    private final UserAccount userInfoUseCase;
    private final FragmentManager fragmentManager;
    /**
     * Container that showFragment replaces; every back-stack entry this class creates targets it.
     */
    private final int contentViewId;
    /**
     * Overlay container used by addFragment, stacked above the content container's fragment.
     */
    private final int presentViewId;

    /**
     * Button handler for the browser error dialog of openUrlForResult; it does nothing, and the
     * dialog closes on the press as AlertDialog buttons do.
     */
    private static void onBrowserErrorDismiss(DialogInterface dialogInterface, int which) {
    }

    /**
     * Button handler for openUrl's browser error dialog; empty, so pressing OK only closes the
     * dialog.
     */
    private static void onBrowserErrorOk(DialogInterface dialogInterface, int which) {
    }

    /**
     * Removes with a fade and no back-stack entry, so back does not bring the fragment back;
     * commit runs the change asynchronously.
     */
    public final void removeFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).remove(fragment).commit();
    }

    public final void clearBackStack() {
        // The count is read once and popBackStackImmediate is then called exactly that many times, e.g. 3 entries
        // give 3 calls; an empty stack gives none.
        int lastIndex = this.fragmentManager.getBackStackEntryCount() - 1;
        if (lastIndex >= 0) {
            int index = 0;
            while (true) {
                // The immediate variant executes each pop synchronously, so the stack is empty
                // when the method returns, unlike the queued pop in navigateBack.
                this.fragmentManager.popBackStackImmediate();
                if (index == lastIndex) {
                    return;
                } else {
                    index++;
                }
            }
        }
    }

    /**
     * Returns the fragment whose tag equals the name of the top back-stack entry, or null for an
     * empty stack or when no fragment carries that tag. Overlays from addFragment have no entry of
     * their own, so they are never returned here.
     */
    public final Fragment currentFragment() {
        Fragment fragment = null;
        if (this.fragmentManager.getBackStackEntryCount() != 0) {
            int index = this.fragmentManager.getBackStackEntryCount() - 1;
            FragmentManager.BackStackEntry entry = this.fragmentManager.getBackStackEntryAt(index);
            Intrinsics.checkNotNullExpressionValue(entry, "fragmentManager.getBackStackEntryAt(index)");
            String name = entry.getName();
            fragment = this.fragmentManager.findFragmentByTag(name);
        }
        return fragment;
    }

    /**
     * Either path starts an activity: handleGpsBundle opens the main activity itself when it
     * accepts the bundle, otherwise navigateAfterLogin chooses one.
     */
    public final void handleExtras(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        if (!handleGpsBundle(bundle)) {
            navigateAfterLogin();
        }
    }

    /**
     * A URI that handleDeepLink accepts has already navigated, so the fallback runs only for
     * rejected URIs.
     */
    public final void handleUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        if (!handleDeepLink(uri)) {
            navigateAfterLogin();
        }
    }

    /**
     * When isPremium is false the start activity opens; otherwise the main activity opens with no
     * gps id and no type, mask 3 clearing both.
     */
    public final void navigateAfterLogin() {
        boolean isPremium = this.userInfoUseCase.isPremium();
        if (!isPremium) {
            openStartActivity();
        } else {
            openMainActivityDefault(this, null, null, 3, null);
        }
    }

    private final boolean handleDeepLink(Uri uri) {
        UserAccount userInfoUseCase = this.userInfoUseCase;
        if (!userInfoUseCase.isPremium()) {
            Logger.log("未ログインのため、URLスキームは無視する");
            return false;
        }
        // Only the host of this parsed URI is compared; scheme is checked separately and the path
        // of an https link is not checked at all.
        Uri parse = Uri.parse("https://links.app.example/");
        String scheme = uri.getScheme();
        if (scheme != null && scheme.equals("https")) {
            String host = uri.getHost();
            // Any path on the matching host is treated as a share link.
            if (host != null && host.equals(parse.getHost())) {
                return handleShareLink(uri);
            }
        }
        String scheme2 = uri.getScheme();
        if (scheme2 == null || !scheme2.equals("family-dot")) {
            Logger.log("不正なURLのため、URLスキームは無視する");
            return false;
        }
        String path = uri.getPath();
        // Paths match exactly, trailing slash included, so "/top" without the slash falls through
        // to rejection.
        if ("/top/".equals(path)) {
            Logger.log("url scheme: 利用開始時メールアドレス確認・パスワード設定・オーナー変更完了・メールアドレス変更完了 (" + uri + ")");
            navigateAfterLogin();
            return true;
        } else if ("/share/verify/".equals(path)) {
            return handleShareLink(uri);
        }
        String path3 = uri.getPath();
        Logger.log("意図せぬURLのため、URLスキームは無視する: (uri:" + uri + " | path:" + path3 + ")");
        return false;
    }

    /**
     * Passes the "key" query value, null when the query has no key, to setMapType, then continues
     * with navigateAfterLogin; it returns true in every case.
     */
    private final boolean handleShareLink(Uri uri) {
        // The query carries the share approval token, so it is kept out of the log
        Logger.log("url scheme: GPS共有確認 (" + uri.buildUpon().clearQuery().build() + ")");
        String queryParameter = uri.getQueryParameter("key");
        this.commonUseCase.setMapType(queryParameter);
        Logger.log("共有GPS承認トークンを保持");
        navigateAfterLogin();
        return true;
    }

    /**
     * Returns true only after opening the main activity for the parsed id. For example gps "42"
     * with type "x" opens it with 42L and "x", while gps "abc" or a missing gps extra returns
     * false.
     */
    private final boolean handleGpsBundle(Bundle bundle) {
        boolean isPremium = this.userInfoUseCase.isPremium();
        if (!isPremium) {
            Logger.log("未ログインのため、起動パラメータは無視する");
            return false;
        }
        // The "gps" extra must be a string; when StringsKt.toLongOrNull gives null for it the bundle is left
        // unhandled. A missing "type" is passed on as null.
        String string = bundle.getString("gps");
        if (string != null) {
            Number number = StringsKt.toLongOrNull(string);
            if (number != null) {
                long longValue = number.longValue();
                Logger.log("bundle gps: " + longValue);
                String string2 = bundle.getString("type");
                Logger.log("bundle type: " + string2);
                openMainActivity(Long.valueOf(longValue), string2);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Queues one pop; it takes effect asynchronously, so currentFragment called straight after may
     * still see the old top.
     */
    public final void navigateBack() {
        this.fragmentManager.popBackStack();
    }

    /**
     * Rewinds to the latest MapFragment entry, which depends on replaceFragment having named it by
     * simple class name.
     */
    public final void popToDeviceFilterFragment() {
        popToFragmentClass(MapFragment.class);
    }

    public final void popToSettingsFragment() {
        popToFragmentClass(GpsProfileFragment.class);
    }

    /**
     * Pushes a GpsProfileFragment whose entry name is what popToSettingsFragment later rewinds to.
     */
    public final void showSettingsFragment(long gpsConfigId) {
        showFragment(GpsProfileFragment.Companion.newInstance(gpsConfigId));
    }

    public final void showSleepTimeSelectFragment(DayOfWeek dayOfWeek) {
        Intrinsics.checkNotNullParameter(dayOfWeek, "dayOfWeek");
        showFragment(SleepTimeSelectFragment.companion.newInstance(dayOfWeek));
    }

    /**
     * Export and import pass the same three arguments to GpsUpdateFragment.newInstance.
     */
    public final void showExportFragment(UpdateInfo gpsUpdate, GPSDevice gpsDevice, String filePath) {
        Intrinsics.checkNotNullParameter(gpsUpdate, "gpsUpdate");
        Intrinsics.checkNotNullParameter(gpsDevice, "gpsDevice");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        showFragment(GpsUpdateFragment.Companion.newInstance(gpsUpdate, gpsDevice, filePath));
    }

    public final void showImportFragment(UpdateInfo gpsUpdate, GPSDevice gpsDevice, String filePath) {
        Intrinsics.checkNotNullParameter(gpsUpdate, "gpsUpdate");
        Intrinsics.checkNotNullParameter(gpsDevice, "gpsDevice");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        showFragment(GpsUpdateFragment.Companion.newInstance(gpsUpdate, gpsDevice, filePath));
    }

    /**
     * watcherList is not null-checked and is passed on as given.
     */
    public final void showGpsDeviceFragment(GPSDevice gpsDevice, List<Watcher> watcherList) {
        Intrinsics.checkNotNullParameter(gpsDevice, "gpsDevice");
        showFragment(OwnerChangeFragment.Companion.newInstance(gpsDevice, watcherList));
    }

    public final void showTextEditFragment(ProfileEditItem textEditType) {
        Intrinsics.checkNotNullParameter(textEditType, "textEditType");
        // Mask 2 tells the factory to use its own default for the second argument, which is passed
        // here as null.
        showFragment(EditFieldFragment.Factory.create$default(EditFieldFragment.Companion, textEditType, null, 2, null));
    }

    /**
     * Any screen routed here replaces the content container's fragment and can be returned from
     * with back.
     */
    public final void showFragment(Fragment fragment) {
        replaceFragment(this.contentViewId, fragment);
    }

    /**
     * Overlays go into presentViewId with the class simple name as tag, but no name is passed to addToBackStack
     * here as replaceFragment does.
     */
    private final void addFragment(Fragment fragment) {
        this.fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(this.presentViewId, fragment, fragment.getClass().getSimpleName())
                .commit();
    }

    /**
     * Flag 0 pops every entry above the named one and keeps the named entry on top; when no entry
     * has that name the stack is left as it is.
     */
    private final void popToFragmentClass(Class<? extends Fragment> clazz) {
        this.fragmentManager.popBackStack(clazz.getSimpleName(), 0);
    }

    /**
     * The simple name is used both as tag and as the name given to addToBackStack; currentFragment and
     * popToFragmentClass depend on these matching. Two instances of one class share the same name.
     */
    private final void replaceFragment(int containerViewId, Fragment fragment) {
        // commit is asynchronous, so the back-stack count and currentFragment reflect the new
        // fragment only after the transaction executes.
        this.fragmentManager.beginTransaction()
                .setTransition(4097)
                .replace(containerViewId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    public final void showDeviceDetailFragment(GPSDevice gpsDevice) {
        Intrinsics.checkNotNullParameter(gpsDevice, "gpsDevice");
        showFragment(WatcherListFragment.Companion.newInstance(gpsDevice));
    }

    /**
     * bundle is not checked and may be null when passed to the map factory.
     */
    public final void showMap(MapFragment.DeviceFilterListener onDeviceFilterChangedListener, Bundle bundle) {
        Intrinsics.checkNotNullParameter(onDeviceFilterChangedListener, "onDeviceFilterChangedListener");
        showFragment(MapFragment.FACTORY.create(onDeviceFilterChangedListener, bundle));
    }

    public final void showDeviceListFragment() {
        showFragment(GpsRegistrationFragment.Companion.newInstance());
    }

    public final void showDetailFragment(long gpsId) {
        showFragment(AreaConfigFragment.Companion.newInstance(gpsId));
    }

    public final void showGuideFragment() {
        showFragment(IntroFragment.companion.newInstance());
    }

    public final void start() {
        showFragment(LoginFragment.factory.create());
    }

    public final void showMainFragment() {
        showFragment(RegisterFragment.FACTORY.create());
    }

    /**
     * Shown as an overlay through addFragment, so it sits above the content fragment with no
     * back-stack entry; removeFragment is the way shown here to take it off.
     */
    public final void showMarkerFragment(Marker targetMarker, MarkerEditFragment.Callback callback) {
        Intrinsics.checkNotNullParameter(targetMarker, "targetMarker");
        addFragment(MarkerEditFragment.Factory.newInstance(targetMarker, callback));
    }

    public final void showNoticeFragment() {
        showFragment(ShareFragment.factory.create());
    }

    public final void showFlightModeConfig(long gpsId) {
        showFragment(FlightModeFragment.Companion.newInstance(gpsId));
    }

    public final void showRouteFragment(long gpsId) {
        showFragment(GpsInfoFragment.Companion.newInstance(gpsId));
    }

    public final void showRecordFragment(long id) {
        showFragment(NotificationConfigFragment.companion.newInstance(id));
    }

    public final void showRegistrationCompleted(String mail, SqsProperty sqsProperty) {
        Intrinsics.checkNotNullParameter(mail, "mail");
        Intrinsics.checkNotNullParameter(sqsProperty, "sqsProperty");
        showFragment(MailConfirmFragment.Companion.newInstance(mail, sqsProperty));
    }

    public final void showReportFragment(long gpsId) {
        showFragment(FastMotionConfigFragment.factory.newInstance(gpsId));
    }

    public final void showScheduleFragment(long gpsId) {
        showFragment(GpsConfigFragment.Companion.newInstance(gpsId));
    }

    public final void showMonitorFragment(long gpsId) {
        showFragment(BatteryConfigFragment.companion.newInstance(gpsId));
    }

    public final void navigateToAreaEdit() {
        showFragment(AreaEditFragment.FACTORY.create());
    }

    /**
     * Another overlay through addFragment rather than a back-stack screen.
     */
    public final void launch() {
        addFragment(ExtendPeriodFragment.Companion.newInstance());
    }

    public final void showButtonDialog(Integer[] buttonTitleIds, DialogInterface.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(buttonTitleIds, "buttonTitleIds");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The dialog gets an empty tag and is shown through the activity's fragment manager,
        // outside the navigation back stack.
        ChoiceDialogFragment.Companion.newInstance(buttonTitleIds, listener).show(this.activity.getSupportFragmentManager(), "");
    }

    public final void navigateToUserProfileEdit() {
        showFragment(ProfileEditFragment.Companion.newInstance());
    }

    public final void showSleepModeConfig(long oid) {
        showFragment(GpsSleepSettingFragment.Companion.newInstance(oid));
    }

    public final void showGpsEditFragment(long oid, String gpsName) {
        Intrinsics.checkNotNullParameter(gpsName, "gpsName");
        showFragment(ShareLinkFragment.Companion.newInstance(oid, gpsName));
    }

    public final void skip() {
        showFragment(TermsFragment.companion.newInstance());
    }

    /**
     * Reached from navigateAfterLogin whenever isPremium is false.
     */
    public final void openStartActivity() {
        StartActivity.Companion.start(this.activity);
    }

    public final void openAreaEdit() {
        AreaEditActivity.Companion.start(this.activity);
    }

    public final void openGpsRegMenu() {
        GPSRegMenuActivity.Companion.start(this.activity);
    }

    // Bit 1 of mask drops the gps id, bit 2 drops the type
    public static void openMainActivityDefault(ScreenNavigator screenNavigator, Long l, String str, int mask, Object obj) {
        if ((mask & 1) != 0) {
            l = null;
        }
        if ((mask & 2) != 0) {
            str = null;
        }
        screenNavigator.openMainActivity(l, str);
    }

    /**
     * Passes gpsId and type straight to MainActivity's starter; either may be null.
     */
    public final void openMainActivity(Long gpsId, String type) {
        MainActivity.Companion.start(this.activity, gpsId, type);
    }

    public final void openLicenses() {
        Intent intent = new Intent(this.activity, OssLicensesMenuActivity.class);
        // Sets the licence screen title from the app's string resources.
        intent.putExtra("title", this.activity.getResources().getString(com.aldatix.gpsandroid.production.R.string.title_license));
        this.activity.startActivity(intent);
    }

    public final void openNewsList() {
        NewsListActivity.Companion.start(this.activity);
    }

    public final void openRequireUpdate() {
        StateRequireUpdateActivity.Companion.start(this.activity);
    }

    public final void openUserProfileEdit() {
        UserProfileEditActivity.Companion.start(this.activity);
    }

    /**
     * Sends any URL as ACTION_VIEW; when no installed app can handle it, an alert with a single OK
     * button is shown instead of letting ActivityNotFoundException escape.
     */
    public final void openUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(com.aldatix.gpsandroid.production.R.string.error_message_browser_not_found);
            builder.setPositiveButton(com.aldatix.gpsandroid.production.R.string.ok, (dialog, which) -> onBrowserErrorOk(dialog, which));
            builder.show();
        }
    }

    /**
     * Like openUrl, but the outcome is delivered to the activity's onActivityResult with key as
     * the request code.
     */
    public final void openUrlForResult(String url, int key) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            this.activity.startActivityForResult(intent, key);
        } catch (ActivityNotFoundException unused) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(com.aldatix.gpsandroid.production.R.string.error_message_browser_not_found);
            builder.setPositiveButton(com.aldatix.gpsandroid.production.R.string.ok, (dialog, which) -> onBrowserErrorDismiss(dialog, which));
            builder.show();
        }
    }

    public final void navigateToAreaAdjust(AreaAdjustType areaAdjustType) {
        Intrinsics.checkNotNullParameter(areaAdjustType, "areaAdjustType");
        showFragment(AreaAdjustFragment.Companion.newInstance(areaAdjustType));
    }

    public final void showRegMenu() {
        showFragment(GPSRegMenuFragment.Companion.newInstance());
    }

    public final void navigateToNewsList() {
        showFragment(NewsListFragment.Companion.newInstance());
    }

    /**
     * The fragment manager and both container ids are fixed here, so one navigator serves only the
     * activity it was built with.
     */
    public ScreenNavigator(AppCompatActivity activity, MapStateStore commonUseCase, UserAccount userInfoUseCase) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(commonUseCase, "commonUseCase");
        Intrinsics.checkNotNullParameter(userInfoUseCase, "userInfoUseCase");
        this.activity = activity;
        this.commonUseCase = commonUseCase;
        this.userInfoUseCase = userInfoUseCase;
        // Both containers come from the app's own R.
        this.contentViewId = R.id.content;
        this.presentViewId = com.aldatix.gpsandroid.production.R.id.present;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        this.fragmentManager = supportFragmentManager;
    }
}
