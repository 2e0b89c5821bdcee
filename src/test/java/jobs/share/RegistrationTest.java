/*
 * Follows a user with no device: after login the launch ends on the registration menu, directly or
 * through a started intent that the test follows. From there one test adds a device over
 * Bluetooth, first with nothing in range (a not-found dialog), then with a device the server puts
 * in range, and finally relaunches to the map. Another test denies the location request and
 * expects the dialog's button to open the app's settings page. The last test opens the menu's
 * sharing explanation. Dialogs are checked by title and answered with press.
 */
package jobs.share;

import static jobs.share.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.aldatix.gpsandroid.production.R;

import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuActivity;
import aldatix.gpsandroid.presesntation.gpsreg.GPSRegMenuFragment;
import app.account.login.GpsRegistrationFragment;
import gps.share.ShareFragment;
import start.Start;
import stub.server.GpsServerStandIn;

/** A user with no device reaches the registration menu, registers a device over Bluetooth, reads how sharing works. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * One server for the class; each test uses its own mail, so no user there already has a
     * device.
     */
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    /** The map finds no device and opens the registration menu. */
    private static Activity regMenu(String mail) throws Exception {
        login(server, mail);
        Activity map = launch();
        // The launch may already show the registration menu; if not, the screen it starts next is
        // followed.
        if (map instanceof GPSRegMenuActivity) return map;
        // Waits until the launched screen has started another activity, then follows it to the
        // menu.
        until("registration menu", () -> shadowOf(map).peekNextStartedActivity() != null);
        Activity menu = follow(map);
        assertEquals(GPSRegMenuActivity.class, menu.getClass());
        return menu;
    }

    @Test
    public void aUserWithNoDeviceRegistersOneOverBluetooth() throws Exception {
        // Granting these permissions up front lets the connect button go straight to the search
        // instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Activity menu = regMenu("ran@example.com");
        shown(menu, GPSRegMenuFragment.class).getView().findViewById(R.id.addButton).performClick();
        GpsRegistrationFragment reg = shown(menu, GpsRegistrationFragment.class);

        reg.getView().findViewById(R.id.connectButton).performClick();
        // With nothing in range yet, the connect attempt ends in the not-found dialog.
        dialog(menu.getString(R.string.error_title_reg_gps_not_found));
        press(DialogInterface.BUTTON_POSITIVE);

        // Puts a device with this id and name in range, so the next attempt can find it.
        server.setDeviceInRange(9001, "Tag");
        // After the error the registration form is opened again from the menu's add button.
        menu.findViewById(R.id.addButton).performClick();
        reg = shown(menu, GpsRegistrationFragment.class);
        reg.getView().findViewById(R.id.connectButton).performClick();
        // Waits until the server records the expected owner for the device.
        until("registered", () -> "ran@example.com 0".equals(server.owner(9001)));
        // Registration ends with a done dialog that must be confirmed.
        dialog(menu.getString(R.string.dialog_title_reg_gps_done));
        press(DialogInterface.BUTTON_POSITIVE);
        // A fresh launch now finds a device, so it reaches the main screen with the map instead of
        // the registration menu.
        Activity home = launch();
        assertEquals(Start.describe(home), aldatix.gpsandroid.presesntation.main.MainActivity.class, home.getClass());
        shown(home, gpsmap.MapFragment.class);
        // The new-devices dialog lists the just-registered device by its name.
        dialog("These devices were added:\nTag");
    }

    @Test
    public void aLocationDeniedForGoodOffersTheAppSettings() throws Exception {
        Activity menu = regMenu("rco@example.com");
        // The app-details settings intent for this package, matched exactly by the resolve entry
        // below.
        Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + menu.getPackageName()));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.android.settings";
        app.activityInfo.name = "Details";
        // Makes the package manager resolve the settings intent to an activity, since no settings
        // app is installed in the test.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(settings, app);
        shown(menu, GPSRegMenuFragment.class).getView().findViewById(R.id.addButton).performClick();
        // No permissions were granted in this test, so the connect button asks for them.
        shown(menu, GpsRegistrationFragment.class).getView().findViewById(R.id.connectButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        // The request must include fine location.
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Every requested permission is answered as denied.
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        dialog(menu.getString(R.string.error_title_reg_gps_permission_denied_error));
        // The positive button of the denial dialog is expected to start the settings intent.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        // The started intent opens the details page of this app's own package.
        assertEquals("package:" + menu.getPackageName(), opened.getDataString());
    }

    @Test
    public void theMenuExplainsSharing() throws Exception {
        Activity menu = regMenu("rbo@example.com");
        // The share button of the menu opens the sharing explanation.
        shown(menu, GPSRegMenuFragment.class).getView().findViewById(R.id.shareButton).performClick();
        ShareFragment share = shown(menu, ShareFragment.class);
        // The explanation text must be found in the fragment's views.
        assertNotNull(text(share.getView(), "The owner of a device sends you a share link. Open it on this phone to follow the device on your map."));
        // The action bar's title changes to the sharing title.
        assertEquals(menu.getString(R.string.title_gps_reg_share), ((GPSRegMenuActivity) menu).getSupportActionBar().getTitle());
    }
}
