package jobs.share;

import static jobs.share.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.aldatix.gpsandroid.production.R;

import aldatix.gpsandroid.presesntation.main.MainActivity;
import app.billing2.GpsProfileFragment;
import app.owner.OwnerChangeFragment;
import app.talleren.ShareLinkFragment;
import app.watcher.WatcherListFragment;
import start.Start;
import stub.server.GpsServerStandIn;

/** The watcher list from the device profile, the share link, the owner change. */
@RunWith(RobolectricTestRunner.class)
public class WatchersTest {
    /**
     * Started once for the class and shared by its tests, so each test seeds its own mail
     * addresses to keep their devices and guests apart.
     */
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        // startServer sets the system properties the app reads for its server URLs, so it has to
        // run before Robolectric creates the App for a test.
        server = Start.startServer();
    }

    /** From the map: the device profile's watchers row. */
    private static WatcherListFragment watchers(Activity map, long gpsId) {
        // Opens the profile through MainActivity2's navigator, so the map must be a MainActivity2;
        // row 0 of the profile list is the one that opens the watchers.
        navigator(map).showSettingsFragment(gpsId);
        ListView menu = (ListView) shown(map, GpsProfileFragment.class).getView().findViewById(R.id.view_gps_profile_listview);
        until("profile rows", () -> menu.getAdapter() != null && menu.getAdapter().getCount() > 0);
        menu.performItemClick(row(menu, 0), 0, 0);
        WatcherListFragment list = shown(map, WatcherListFragment.class);
        // Only the adapter is awaited; callers then read rows through row(), which builds each row
        // view fresh from the adapter rather than taking it from the screen.
        until("watcher rows", () -> list(list).getAdapter() != null);
        return list;
    }

    private static ListView list(WatcherListFragment f) {
        return f.getView().findViewById(R.id.view_watcher_listview);
    }

    @Test
    public void theOwnerSeesGuestsDeletesOneThenTheDevice() throws Exception {
        login(server, "wan@example.com");
        long gpsId = server.addDevice("wan@example.com", "Van", 35.68, 139.76);
        server.addUser("wbo@example.com", "secret99", "wbo");
        server.addGuest(gpsId, "wbo@example.com");
        Activity map = launch();
        assertEquals(MainActivity.class, map.getClass());
        WatcherListFragment list = watchers(map, gpsId);
        String rows = rows(list(list));
        assertTrue(rows, rows.contains("wan") && rows.contains("wbo"));

        // The test depends on the row order: the owner's row 1 hides its delete button while a
        // guest remains, and the delete in row 3 removes the guest.
        assertEquals(View.GONE, row(list(list), 1).findViewById(R.id.deleteButton).getVisibility());
        row(list(list), 3).findViewById(R.id.deleteButton).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        until("guest deleted", () -> server.owner(gpsId).equals("wan@example.com 0"));
        until("list reloaded", () -> !rows(list(list)).contains("wbo"));

        View delete = row(list(list), 1).findViewById(R.id.deleteButton);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        until("device deleted", () -> server.owner(gpsId) == null);
        // Peeks rather than takes, so that follow() below can still take the MainActivity start;
        // the null check covers the polls made before anything was started.
        until("back to the map", () -> MainActivity.class.getName().equals(
                Shadows.shadowOf(map).peekNextStartedActivity() == null ? null : Shadows.shadowOf(map).peekNextStartedActivity().getComponent().getClassName()));
        Activity back = follow(map);
        // String.valueOf turns a missing start into the text null, so the poll keeps failing until
        // the fresh map, now without the device, asks for GPSRegMenuActivity.
        until("the device left the map", () -> String.valueOf(Shadows.shadowOf(back).peekNextStartedActivity()).contains("GPSRegMenuActivity"));
    }

    @Test
    public void theAddRowOpensTheShareLinkWhichSharesAndReloads() throws Exception {
        login(server, "san@example.com");
        long gpsId = server.addDevice("san@example.com", "Bike", 35.68, 139.76);
        Activity map = launch();
        WatcherListFragment list = watchers(map, gpsId);
        ListView rows = list(list);
        // The add row is the adapter's last row; if it lacks the add label, the assertion prints
        // every row's text.
        View add = row(rows, rows.getAdapter().getCount() - 1);
        assertNotNull(rows(rows), text(add, map.getString(R.string.watcher_list_owner_add)));
        add.performClick();
        ShareLinkFragment share = shown(map, ShareLinkFragment.class);
        TextView link = share.getView().findViewById(R.id.shareLink);
        until("link", () -> link.getText().toString().contains("/share/verify/?key="));
        String first = link.getText().toString();
        // The link must resolve to an activity through the manifest's filters, so opening it lands
        // in the app.
        assertNotNull("the app opens " + first, map.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(first)), 0));

        share.getView().findViewById(R.id.shareButton).performClick();
        // The share button starts a chooser whose wrapped send intent must carry both the link and
        // the device name in its text.
        Intent sheet = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains(first) && send.getStringExtra(Intent.EXTRA_TEXT).contains("Bike"));

        // Reload asks for a fresh key: the new link must differ from the first yet still hold a
        // key.
        share.getView().findViewById(R.id.relaodButton).performClick();
        until("a new link", () -> !link.getText().toString().equals(first) && link.getText().toString().contains("key="));
    }

    @Test
    public void theOwnerHandsTheDeviceToAGuest() throws Exception {
        login(server, "oan@example.com");
        long gpsId = server.addDevice("oan@example.com", "Dog", 35.68, 139.76);
        server.addUser("obo@example.com", "secret99", "obo");
        server.addGuest(gpsId, "obo@example.com");
        Activity map = launch();
        WatcherListFragment list = watchers(map, gpsId);
        View change = row(list(list), 1).findViewById(R.id.ownerChangeButton);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        OwnerChangeFragment owner = shown(map, OwnerChangeFragment.class);
        ListView guests = owner.getView().findViewById(R.id.view_owner_change_listview);
        assertTrue(rows(guests), rows(guests).contains("obo"));
        guests.performItemClick(row(guests, 0), 0, 0);
        press(DialogInterface.BUTTON_POSITIVE);
        until("owner changed", () -> server.owner(gpsId).startsWith("obo@example.com"));
        dialog(map.getString(R.string.dialog_title_owner_change_done));
        press(DialogInterface.BUTTON_POSITIVE);
        shown(map, GpsProfileFragment.class);
    }
}
