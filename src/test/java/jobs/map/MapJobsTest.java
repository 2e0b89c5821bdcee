/*
 * Drives the main map screen under Robolectric against one server started for the whole class.
 * Each test logs a fresh mail in through DataGraph, seeds devices or data on the server, and
 * launches the app through the launcher intent. It then acts on the map, its drawers and its
 * dialogs, and checks both what the map draws and what the server has recorded. Because the app's
 * replies land on the main looper, every check goes through MapJobs.waitFor or settle instead of
 * asserting at once. Each test uses its own mail, so data on the shared server does not mix
 * between tests.
 */
package jobs.map;

import static jobs.map.MapJobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldatix.gpsandroid.production.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import aldatix.gpsandroid.presesntation.view.SeekView;
import app.area.DataGraph;
import app.gps.GPSDevice;
import app.ui.GpsFilter;
import start.Start;
import stub.server.GpsServerStandIn;

/** The map and its drawers, long-press areas, tips and share acceptance, from a logged-in user's start. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    /**
     * Shared by every test in the class; it is set once before the first test and keeps all data
     * added by earlier tests.
     */
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        // Started once per class, so each test must log in with its own mail to see only its own
        // devices and areas.
        server = Start.startServer();
    }

    /**
     * JUnit runs this after each test, failing or not, so the next launch starts without the
     * previous activity's push token subscription.
     */
    @After
    public void endProcess() {
        MapJobs.endProcess();
    }

    /**
     * One hour in milliseconds, used to check the seek bar's span, for example 12 * 3,600,000 =
     * 43,200,000 ms.
     */
    private static final long HOUR = 3600_000L;

    private static void login(String mail) throws Exception {
        // Must run before launch, because the launched app starts as whichever user is logged in
        // at that point.
        new DataGraph(server).login(mail);
    }

    private static long deviceMarkers(GoogleMap map) {
        // Only markers tagged with a GPSDevice are counted, so markers with any other tag do not
        // change the count.
        return map.standInMarkers().stream().filter(m -> m.getTag() instanceof GPSDevice).count();
    }

    @Test
    public void theMapShowsDevicesTracksAndOpensADeviceProfile() throws Exception {
        login("j9@example.com");
        // The car gets two coordinate pairs and the bike one; the car's marker is later expected
        // at the second pair, and the map is expected to draw a polyline.
        long car = server.addDevice("j9@example.com", "Car", 35.68, 139.76, 35.69, 139.77);
        server.addDevice("j9@example.com", "Bike", 34.69, 135.50);
        Activity screen = launch();
        // MapJobs.map waits for the asynchronous map callback, so the map returned here is ready
        // to inspect.
        GoogleMap map = map(screen);
        // Both devices must be drawn before the car's marker is looked up; otherwise the stream
        // below could find nothing and get() would throw.
        assertTrue(waitFor(() -> deviceMarkers(map) == 2));
        // Finds the car's marker by its device id, not by its position.
        Marker marker = map.standInMarkers().stream().filter(m -> m.getTag() instanceof GPSDevice && ((GPSDevice) m.getTag()).getGpsId() == car).findFirst().get();
        assertEquals(new LatLng(35.69, 139.77), marker.getPosition());
        assertFalse(map.standInPolylines().isEmpty());
        // The texts of all dialogs shown so far are the failure message, so a mismatch shows which
        // dialogs did appear; each dialog is written as title, '|' and message.
        assertTrue(shownTexts(), waitFor(() -> shownTexts().contains("New devices|These devices were added:\nCar\nBike")));
        // The new position is stored on the server only; the map sees it only after it fetches
        // again.
        server.addPosition(car, new Date(), 35.70, 139.78, 10);
        // Moves the looper clock on by 180 s so the map's timed refetch becomes due without the
        // test waiting in real time.
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        // Passes once the car's marker stands at the newly added point, which shows the refetch
        // reached the map.
        assertTrue("fetched again after 180 s", waitFor(() -> map.standInMarkers().stream().anyMatch(m -> m.getTag() instanceof GPSDevice
                && ((GPSDevice) m.getTag()).getGpsId() == car && m.getPosition().equals(new LatLng(35.70, 139.78)))));
        SeekView seek = screen.findViewById(R.id.seekView);
        // The default seek window spans 12 hours between its minimum and maximum date.
        assertEquals(12 * HOUR, seek.getMaximumDate().getTime() - seek.getMinimumDate().getTime());
        screen.findViewById(R.id.seekPeriodSwitch).performClick();
        settle();
        // After the period switch is clicked, the same window spans 24 hours.
        assertEquals(24 * HOUR, seek.getMaximumDate().getTime() - seek.getMinimumDate().getTime());
        LatLng kept = new LatLng(35.0, 139.0);
        // Moves the camera away from the devices before the profile opens, so the final check can
        // tell a kept camera from one that was reset.
        map.standInDrag(CameraUpdateFactory.newLatLngZoom(kept, 12f));
        // Tapping the car's marker is expected to open that device's profile.
        assertTrue(map.standInClickMarker(marker));
        settle();
        // Start.describe's text serves both as the checked content and as the failure message.
        assertTrue(Start.describe(screen), Start.describe(screen).contains("GpsProfileFragment"));
        screen.onBackPressed();
        // Lets the back navigation finish before the map is fetched again.
        settle();
        // The map is fetched again from the screen, and its camera must still target the point set
        // before the profile was opened.
        assertEquals("the camera is kept", kept, map(screen).getCameraPosition().target);
    }

    @Test
    public void aLongPressAddsAndDeletesQuickAreasAndNamedAreas() throws Exception {
        login("j10@example.com");
        server.addDevice("j10@example.com", "Car", 35.68, 139.76);
        LatLng spot = new LatLng(35.70, 139.70);
        // A long press on the first launched screen opens the choice dialog that the rotation
        // below closes.
        map(launch()).standInLongClick(spot);
        settle();
        Activity screen = Start.shown.recreate().get(); // a rotation with the choice open: it closes, as its listener went with the old map
        settle();
        // The latest dialog is still the one opened before the rotation; it must no longer be
        // showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        GoogleMap map = map(screen);
        // Later steps use the recreated screen's map, because the first screen's map went with the
        // rotation.
        map.standInLongClick(spot);
        choose("Add quick area");
        // Adding a quick area must change both the server's area listing and the map, which then
        // draws one circle.
        assertTrue(waitFor(() -> server.areaNames("j10@example.com").equals(",|") && map.standInCircles().size() == 1));
        map.standInLongClick(spot);
        choose("Delete quick area");
        // A long press on the same spot now offers deletion, and afterwards the server listing and
        // the map's circles are empty again.
        assertTrue(waitFor(() -> server.areaNames("j10@example.com").equals("|") && map.standInCircles().isEmpty()));
        // A different spot, so the final check can tell that the named area is saved at this press
        // and not at the first spot.
        map.standInLongClick(new LatLng(35.60, 139.60));
        choose("Add area");
        // Choosing "Add area" opens a name form; the test waits until its name field exists.
        assertTrue(waitFor(() -> screen.findViewById(R.id.areaNameText) != null));
        View confirm = screen.findViewById(R.id.confirmButton);
        assertFalse("an empty name cannot be saved", confirm.isEnabled());
        ((TextView) screen.findViewById(R.id.areaNameText)).setText("Home");
        // Typing a name turns the save button on.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The named area must reach the server and be drawn on the map as exactly one circle and
        // one ground overlay.
        assertTrue(waitFor(() -> server.areaNames("j10@example.com").equals("Home,|") && map.standInCircles().size() == 1 && map.standInGroundOverlays().size() == 1));
        // The circle's center equals the point that was long-pressed for this area.
        assertEquals("saved where pressed", new LatLng(35.60, 139.60), map.standInCircles().get(0).getCenter());
    }

    @Test
    public void theDrawerMenuShowsTheUserAndOpensItsScreens() throws Exception {
        login("j11@example.com");
        server.addDevice("j11@example.com", "Car", 35.68, 139.76);
        FragmentActivity screen = (FragmentActivity) launch();
        // Opens the drawer that holds the menu fragment without animation, then lets the menu's
        // work settle.
        openDrawer(screen, R.id.menu_fragment);
        View menu = screen.getSupportFragmentManager().findFragmentById(R.id.menu_fragment).getView();
        // The menu header shows the mail of the logged-in user.
        assertEquals("j11@example.com", ((TextView) menu.findViewById(R.id.nameText)).getText().toString());
        ListView list = menu.findViewById(R.id.listView);
        // One entry per menu row: the end of the started activity's class name, or the exact data
        // string of a web page opened by URI; null marks the border row, which starts nothing.
        String[] opened = {"AreaEditActivity", "GPSRegMenuActivity", "NewsListActivity", "https://www.company.example/r/p/gps/help", null,
                "OssLicensesMenuActivity", "https://www.company.example/permission/144/", "https://rd.link.example/85519"};
        // The row count must equal the table's length; the listed row texts are the failure
        // message.
        assertEquals(items(list), opened.length, list.getCount());
        for (int i = 0; i < opened.length; i++) {
            if (opened[i] == null) continue; // the border
            // Each row is clicked in turn on the same screen, so the menu is not reopened between
            // clicks.
            shadowOf(list).performItemClick(i);
            settle();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent started by this row's click.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // An explicit intent is checked by the end of its class name; any other intent by its
            // data string.
            assertTrue(opened[i] + " " + next, next.getComponent() != null ? next.getComponent().getClassName().endsWith(opened[i]) : opened[i].equals(next.getDataString()));
        }
        menu.findViewById(R.id.userProfileView).performClick();
        settle();
        // Tapping the user header opens the profile edit screen.
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().endsWith("UserProfileEditActivity"));
    }

    @Test
    public void theFilterDrawerShowsOneDevice() throws Exception {
        login("j12@example.com");
        server.addDevice("j12@example.com", "Car", 35.68, 139.76);
        long bike = server.addDevice("j12@example.com", "Bike", 34.69, 135.50);
        FragmentActivity screen = (FragmentActivity) launch();
        GoogleMap map = map(screen);
        // Both markers must be drawn before filtering, so the drop to one below shows the filter
        // at work.
        assertTrue(waitFor(() -> deviceMarkers(map) == 2));
        openDrawer(screen, R.id.gps_select_fragment);
        ListView list = screen.getSupportFragmentManager().findFragmentById(R.id.gps_select_fragment).getView().findViewById(R.id.listView);
        // The first row is the entry for all devices.
        assertTrue(list.getItemAtPosition(0) instanceof GpsFilter.All);
        // Three rows: the all-devices entry plus one per device, found by the "name=" text in each
        // row.
        assertTrue(items(list), list.getCount() == 3 && items(list).contains("name=Car") && items(list).contains("name=Bike"));
        // The row at position 2 is clicked, and the test expects it to be the bike.
        shadowOf(list).performItemClick(2);
        // After the click only one device marker is left on the map.
        assertTrue(waitFor(() -> deviceMarkers(map) == 1));
        // The remaining marker must belong to the bike, checked by the device id the server
        // returned for it.
        assertEquals(bike, ((GPSDevice) map.standInMarkers().stream().filter(m -> m.getTag() instanceof GPSDevice).findFirst().get().getTag()).getGpsId());
        // The filter button then shows the chosen device's name.
        assertEquals("Bike", ((TextView) screen.findViewById(R.id.filterButton)).getText().toString());
    }

    @Test
    public void aNewTipIsShownOnceOnTheMap() throws Exception {
        login("j13@example.com");
        server.addDevice("j13@example.com", "Car", 35.68, 139.76);
        // The escaped line break in the tip text is expected to be shown as a real line break in
        // the dialog.
        server.setTips("1\nFirst line\\nsecond line\n");
        launch();
        // Passes once the tip dialog has been shown and exactly one tips fetch has been logged as
        // completed.
        assertTrue(shownTexts(), waitFor(() -> shownTexts().contains("|First line\nsecond line\n") && logged("fetch Tips request completed") == 1));
        // Clears the list of shown dialogs, so the check after the second launch sees only dialogs
        // shown since.
        ShadowDialog.reset();
        launch();
        // Waiting for the second completed fetch makes sure the tips reply has arrived before the
        // test checks that no dialog came of it.
        assertTrue(waitFor(() -> logged("fetch Tips request completed") == 2));
        // The same tip fetched again is not shown a second time.
        assertFalse(shownTexts(), shownTexts().contains("First line"));
    }

    @Test
    public void aShareLinkGetsItsDialogsWhenInvalidOrAlreadyFollowed() throws Exception {
        login("j14@example.com");
        long car = server.addDevice("j14@example.com", "Car", 35.68, 139.76);
        // A share link whose key the server does not know gets the "not valid" dialog.
        Start.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("family-dot://gps/share/verify/?key=nope")));
        assertTrue(shownTexts(), waitFor(() -> shownTexts().contains("Link not valid|This share link is not valid or has expired.")));
        // The key is made by the server for the user's own device, so following it gets the
        // "already shared" dialog.
        Start.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("family-dot://gps/share/verify/?key=" + server.share(car))));
        assertTrue(shownTexts(), waitFor(() -> shownTexts().contains("Already shared|You already follow this device.")));
    }
}
