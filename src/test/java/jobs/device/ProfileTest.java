/*
 * Checks what a device's profile shows and lets its user do, reached by logging a user in, adding
 * a device on the shared server and clicking its map marker with openProfile. The tests cover the
 * owner's view (battery, licence date, a four-entry menu and the extend button) and a guest's
 * two-entry menu without that button. They also cover setting an icon and renaming the device.
 * Finally they run the licence purchase with BillingClient.StandIn twice: once with no purchase
 * approved, and once with an approved token that the server refuses. Each test uses its own mail
 * address because the server is started once per class.
 */
package jobs.device;

import static jobs.share.Screens.until;
import static jobs.device.Device.dialog;
import static jobs.device.Device.press;
import static jobs.device.Device.openProfile;
import static jobs.device.Device.text;
import static jobs.device.Device.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.aldatix.gpsandroid.production.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.area.DataGraph;
import start.Photos;
import start.Start;
import stub.server.GpsServerStandIn;

/** A device's profile from its marker on the map. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        // One server for the whole class; tests keep apart by each adding their own user and
        // device.
        server = Start.startServer();
    }

    @Test
    public void theOwnerSeesTheProfileAndOpensTheSettings() throws Exception {
        new DataGraph(server).login("pam@example.com");
        long id = server.addDevice("pam@example.com", "Bike", 35.68, 139.76);
        // A battery level of 60 should appear on the profile as "60%".
        server.setBattery(id, 60);
        // The L makes the arithmetic long: 30 * 86_400_000 is 2,592,000,000, which is above the
        // int maximum of 2,147,483,647.
        Date expiry = new Date(System.currentTimeMillis() + 30L * 86_400_000);
        server.setLicense(id, "active", expiry);
        FragmentActivity activity = openProfile("Bike");
        assertNotNull(Start.describe(activity), text(activity, "Bike"));
        assertNotNull(text(activity, "60%"));
        // The expected text uses the same quoted prefix and yyyy/MM/dd date, formatted in the test
        // JVM's default time zone.
        assertNotNull(text(activity, new SimpleDateFormat("'Licence until 'yyyy/MM/dd").format(expiry)));
        assertTrue(activity.findViewById(R.id.extend_period_button).isShown());
        ListView menu = activity.findViewById(R.id.view_gps_profile_listview);
        // The owner's menu has four entries; position 1 is the device settings.
        assertEquals(4, menu.getAdapter().getCount());
        menu.performItemClick(null, 1, 1);
        until("GpsConfigFragment", () -> top(activity).getClass().getSimpleName().equals("GpsConfigFragment"));
    }

    @Test
    public void aGuestSeesOnlyWatchersAndNotifications() throws Exception {
        // The device belongs to another user; the logged-in user reaches it only as the guest
        // added below.
        server.addUser("gus@example.com", "whatever1", "Gus");
        long id = server.addDevice("gus@example.com", "Kite", 35.68, 139.76);
        new DataGraph(server).login("gia@example.com");
        server.addGuest(id, "gia@example.com");
        FragmentActivity activity = openProfile("Kite");
        until("the profile", () -> text(activity, "Kite") != null);
        assertFalse(activity.findViewById(R.id.extend_period_button).isShown());
        ListView menu = activity.findViewById(R.id.view_gps_profile_listview);
        // A guest's menu has two entries, and its position 1 is the notification settings, where
        // the owner's menu has the settings screen.
        assertEquals(2, menu.getAdapter().getCount());
        menu.performItemClick(null, 1, 1);
        until("NotificationConfigFragment", () -> top(activity).getClass().getSimpleName().equals("NotificationConfigFragment"));
    }

    @Test
    public void theOwnerGivesTheDeviceAnIconAndRenamesIt() throws Exception {
        new DataGraph(server).login("ron@example.com");
        long id = server.addDevice("ron@example.com", "Boat", 35.68, 139.76);
        FragmentActivity activity = openProfile("Boat");
        // No setLicense call was made for this device, so the profile shows the inactive licence
        // text.
        assertNotNull("no licence was set", text(activity, "The licence is not active"));
        Photos.freshRoots();
        activity.findViewById(R.id.iconButton).performClick();
        Photos.pick(activity, 1);
        // The icon counts as uploaded once the server holds one for this device id.
        until("the icon uploaded", () -> server.deviceIcon(id) != null);
        activity.findViewById(R.id.editButton).performClick();
        until("EditFieldFragment", () -> top(activity).getClass().getSimpleName().equals("EditFieldFragment") && activity.findViewById(R.id.valueEditText) != null);
        EditText field = activity.findViewById(R.id.valueEditText);
        assertEquals("Boat", field.getText().toString());
        field.setText("Ship");
        // The confirm button must become enabled after the text change before it is clicked.
        until("confirm on", () -> activity.findViewById(R.id.confirmButton).isEnabled());
        activity.findViewById(R.id.confirmButton).performClick();
        // The rename is reported in a dialog, which is pressed before the profile returns.
        press(dialog("The name was changed."), DialogInterface.BUTTON_POSITIVE);
        until("GpsProfileFragment", () -> top(activity).getClass().getSimpleName().equals("GpsProfileFragment") && text(activity, "Ship") != null);
        // openProfile waits for a marker with the given name, so it fails unless the map's markers
        // use the new name.
        openProfile("Ship"); // the map shows the new name too
    }

    @Test
    public void anUnpaidPurchaseDoesNotHappenAndTheServerRefusesAPurchaseToken() throws Exception {
        new DataGraph(server).login("pia@example.com");
        long id = server.addDevice("pia@example.com", "Van", 35.68, 139.76);
        Date expiry = new Date(System.currentTimeMillis() + 10L * 86_400_000);
        server.setLicense(id, "active", expiry);
        FragmentActivity activity = openProfile("Van");
        activity.findViewById(R.id.extend_period_button).performClick();
        // No purchase has been approved yet, so confirming leads to the failure dialog and records
        // no purchase.
        press(dialog("Extend the licence by 1 year for"), DialogInterface.BUTTON_POSITIVE);
        press(dialog("The purchase for Van failed."), DialogInterface.BUTTON_POSITIVE);
        assertTrue(BillingClient.StandIn.purchases().isEmpty());
        // Leaves for the info screen and comes back, so the check below runs after the profile has
        // resumed.
        UpdateTest.openInfo(activity);
        activity.onBackPressed();
        until("the profile", () -> top(activity).getClass().getSimpleName().equals("GpsProfileFragment") && top(activity).isResumed());
        // The latest dialog is the failure dialog pressed above; it must stay closed on return.
        assertFalse("the failure is not shown again", ShadowDialog.getLatestDialog().isShowing());

        // The next purchase is approved with this token, so a purchase is recorded even though the
        // server then refuses it.
        BillingClient.StandIn.approveNextPurchase("token-1");
        activity.findViewById(R.id.extend_period_button).performClick();
        press(dialog("Extend the licence by 1 year for"), DialogInterface.BUTTON_POSITIVE);
        // Only waits for the refusal message; the dialog is left open.
        dialog("The licence of Van could not be extended.");
        assertEquals(1, BillingClient.StandIn.purchases().size());
        // The refused token leaves the licence date as it was, ten days ahead.
        assertNotNull(text(activity, new SimpleDateFormat("'Licence until 'yyyy/MM/dd").format(expiry)));
    }

    @After
    public void reset() {
        Device.reset();
    }
}
