/*
 * Follows a firmware update from the device info screen. openInfo opens position 2 of the profile
 * menu and waits for a firmware line, and update clicks the update button and waits for the update
 * screen. The test first updates while the server does not report the device in range and expects
 * a dialog and a return to info. It then marks the device in range and updates again, and checks
 * that back during the update only brings up a dialog. Last it waits for the done dialog, 100%
 * progress and firmware 2.0.0, with the update button gone.
 */
package jobs.device;

import static jobs.share.Screens.until;
import static jobs.device.Device.dialog;
import static jobs.device.Device.openProfile;
import static jobs.device.Device.press;
import static jobs.device.Device.text;
import static jobs.device.Device.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.aldatix.gpsandroid.production.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.area.DataGraph;
import start.Start;
import stub.server.GpsServerStandIn;

/** Device info and its firmware update, from the profile. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    @After
    public void reset() {
        Device.reset();
    }

    /**
     * Static so ProfileTest can also open the info screen from a profile.
     */
    static void openInfo(FragmentActivity activity) {
        ((ListView) activity.findViewById(R.id.view_gps_profile_listview)).performItemClick(null, 2, 2);
        // Either firmware line is accepted, since the helper is used both before and after an
        // update.
        until("GpsInfoFragment", () -> top(activity).getClass().getSimpleName().equals("GpsInfoFragment") && text(activity, "Firmware: 1.0.0") != null
                || text(activity, "Firmware: 2.0.0") != null);
    }

    static void update(FragmentActivity activity) {
        activity.findViewById(R.id.updateButton).performClick();
        until("GpsUpdateFragment", () -> top(activity).getClass().getSimpleName().equals("GpsUpdateFragment"));
    }

    @Test
    public void theUpdateIsDownloadedAndRunOnTheDeviceOnceItIsInRange() throws Exception {
        new DataGraph(server).login("uma@example.com");
        long id = server.addDevice("uma@example.com", "Kid", 35.68, 139.76);
        server.setFirmwareUpdate(id, "2.0.0", "Better fixes");
        // Robolectric treats permissions as denied until granted, so location and Bluetooth scan
        // and connect are granted before launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        FragmentActivity activity = openProfile("Kid");
        openInfo(activity);
        assertNotNull(text(activity, "Device ID: " + id));
        assertNotNull(text(activity, "An update is available"));
        update(activity);
        // setDeviceInRange has not been called yet, so this first update ends in the keep-close
        // dialog.
        press(dialog("Keep the device close and try again."), DialogInterface.BUTTON_POSITIVE);
        until("GpsInfoFragment", () -> top(activity).getClass().getSimpleName().equals("GpsInfoFragment") && text(activity, "An update is available") != null);
        server.setDeviceInRange(id, "Kid");
        update(activity);
        activity.onBackPressed();
        // Back during the update only shows this dialog; the update screen stays on top.
        press(dialog("Please wait until it ends."), DialogInterface.BUTTON_POSITIVE);
        assertEquals("GpsUpdateFragment", top(activity).getClass().getSimpleName());
        // The done dialog is found first, then progress is checked at 100% before it is pressed.
        android.app.AlertDialog done = dialog("The firmware is up to date.");
        assertNotNull(text(activity, "100%"));
        press(done, DialogInterface.BUTTON_POSITIVE);
        until("GpsInfoFragment", () -> top(activity).getClass().getSimpleName().equals("GpsInfoFragment") && text(activity, "Firmware: 2.0.0") != null);
        // Once 2.0.0 is installed the update button is no longer shown.
        assertFalse(activity.findViewById(R.id.updateButton).isShown());
    }
}
