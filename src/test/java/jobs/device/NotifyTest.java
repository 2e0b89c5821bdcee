/*
 * Drives a device's notification settings, reached from its profile, on a server shared by the
 * class. Each test logs in a fresh user and adds a device named "Pet", then openProfile, the
 * profile menu and the notification list lead it to one settings screen. Each test first checks
 * that a change is saved, reading the app's data layer through part. It then removes what the save
 * depends on (the area, or the whole device through deleteMeanwhile) and checks that the next
 * change brings up an error dialog and puts the last saved value back.
 */
package jobs.device;

import static jobs.share.Screens.until;
import static jobs.device.Device.dialog;
import static jobs.device.Device.idle;
import static jobs.device.Device.openProfile;
import static jobs.device.Device.press;
import static jobs.device.Device.text;
import static jobs.device.Device.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.aldatix.gpsandroid.production.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aldatix.gpsandroid.presesntation.App;

import app.area.DataGraph;
import app.area.AreaFrequencyApi;
import app.area.FastMotionNotifier;
import app.area.GpsLocalRepository;
import start.Start;
import stub.server.GpsServerStandIn;

/** A device's notification settings (areas, fast motion, battery), from its profile. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    /**
     * Started once in serve and shared by every test here, so each test logs in with its own mail
     * address to keep its user and devices apart.
     */
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    @After
    public void reset() {
        Device.reset();
    }

    /** Opens the notification settings' row (0 areas, 1 fast motion, 2 battery) of a new user's device. */
    static FragmentActivity openRow(int row, String screen) {
        // openProfile clicks the marker named "Pet", so the caller must first add a device of that
        // name for the logged-in user.
        FragmentActivity activity = openProfile("Pet");
        ((ListView) activity.findViewById(R.id.view_gps_profile_listview)).performItemClick(null, 3, 3);
        // Position 3 of the owner's profile menu is the notification settings; the wait also needs
        // the "Battery" row drawn, because the list can fill after the fragment is on top.
        until("NotificationConfigFragment", () -> top(activity).getClass().getSimpleName().equals("NotificationConfigFragment") && text(activity, "Battery") != null);
        // All three rows must be present before one is clicked by position, so a missing row fails
        // here and not on a wrong screen later.
        assertTrue(text(activity, "Areas") != null && text(activity, "Fast motion") != null);
        ((ListView) activity.findViewById(R.id.view_notification_listview)).performItemClick(null, row, row);
        // The row index is also the list position clicked; the named fragment must be on top and
        // have its view before the caller looks up widgets.
        until(screen, () -> top(activity).getClass().getSimpleName().equals(screen) && top(activity).getView() != null);
        return activity;
    }

    /** A part of the test's data layer (its fields are the graph's own), to see what the stand-in holds. */
    @SuppressWarnings("unchecked")
    static <T> T part(DataGraph graph, String name) throws Exception {
        // getDeclaredField throws NoSuchFieldException when no field has that name, which fails
        // the calling test.
        java.lang.reflect.Field field = DataGraph.class.getDeclaredField(name);
        field.setAccessible(true);
        // The cast is unchecked, so a wrong target type only throws ClassCastException where the
        // caller assigns the result.
        return (T) field.get(graph);
    }

    @Test
    public void anAreasNotificationIsSavedAndFlippedBackWhenRefused() throws Exception {
        DataGraph graph = new DataGraph(server);
        graph.login("ada@example.com");
        // addDevice returns the device id, later used to read the stored area notifications.
        long id = server.addDevice("ada@example.com", "Pet", 35.68, 139.76);
        GpsLocalRepository areas = part(graph, "areas");
        // blockingGet waits for the area to be stored before the screen opens, so its list shows
        // exactly this one row.
        areas.addArea("Home", 35.68, 139.76).blockingGet();
        FragmentActivity activity = openRow(0, "AreaConfigFragment");
        ListView list = activity.findViewById(R.id.view_area_config_listview);
        // Exactly one child row must be showing "Home", since the switch below is read from child
        // 0.
        until("the Home row", () -> list.getChildCount() == 1 && text(activity, "Home") != null);
        Switch on = list.getChildAt(0).findViewById(R.id.notificationSwitch);
        assertFalse(on.isChecked());
        on.performClick();
        // Both the switch and the stored notification must be on before going further, so the
        // refusal below starts from a known saved state.
        until("the notification saved", () -> ((Switch) list.getChildAt(0).findViewById(R.id.notificationSwitch)).isChecked()
                && areas.fetchAreaNotifications(id).blockingGet().get(0).isNotification());
        // The area is deleted while its row still shows, so the next change to it is refused.
        areas.deleteArea(areas.getAreaList().blockingGet().get(0).getAreaId()).blockingGet();
        Switch off = list.getChildAt(0).findViewById(R.id.notificationSwitch);
        off.performClick();
        press(dialog("The area notification could not be changed."), DialogInterface.BUTTON_POSITIVE);
        // After the refusal the switch is on again, the last value that was saved.
        assertTrue(((Switch) list.getChildAt(0).findViewById(R.id.notificationSwitch)).isChecked());
    }

    /** A device of a new user, deleted later from another screen: saves for it are refused. */
    DataGraph graph;

    /**
     * Keeps the graph in an instance field so a test can read parts of it later; JUnit makes a new
     * instance for each test, so it does not carry over.
     */
    long device(String mail) throws Exception {
        graph = new DataGraph(server);
        graph.login(mail);
        return server.addDevice(mail, "Pet", 35.68, 139.76);
    }

    /**
     * Deletes the device through the running app and waits for that; the open screen still shows
     * it, but its next change is refused.
     */
    static void deleteMeanwhile(long id) {
        ((App) RuntimeEnvironment.getApplication()).getGpsUseCase().deleteWatcherOwner(id).blockingGet();
    }

    @Test
    public void theFastMotionAlertIsSetAndKeptWhenRefused() throws Exception {
        long id = device("fox@example.com");
        FragmentActivity activity = openRow(1, "FastMotionConfigFragment");
        ListView list = activity.findViewById(R.id.speedList);
        // Position 1 is the speed a new device starts with; waiting for it means the screen has
        // loaded before the click.
        until("the speed shown", () -> list.getCheckedItemPosition() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        FastMotionNotifier fastMotion = part(graph, "fastMotion");
        // Both the checked position and the stored flag must reflect the new speed before the
        // device is deleted.
        until("the new speed saved", () -> list.getCheckedItemPosition() == 0 && fastMotion.fetchFastMotionNotification(id).blockingGet());
        deleteMeanwhile(id);
        list.performItemClick(list.getChildAt(1), 1, 1);
        press(dialog("The fast-motion alert could not be changed."), DialogInterface.BUTTON_POSITIVE);
        // The refused click on position 1 is undone, and position 0 stays checked.
        assertEquals(0, list.getCheckedItemPosition());
    }

    @Test
    public void theBatteryAlertIsSavedOnReleaseAndRolledBackWhenRefused() throws Exception {
        long id = device("bea@example.com");
        FragmentActivity activity = openRow(2, "BatteryConfigFragment");
        SeekBar bar = activity.findViewById(R.id.seekBar);
        // The slider has seven steps, 0 to 6.
        assertEquals(6, bar.getMax());
        // The listener is called directly below, so it must exist before sliding.
        until("the slider", () -> shadowOf(bar).getOnSeekBarChangeListener() != null);
        // Lets the load of the saved value finish; it leaves progress at 0, so there is no visible
        // change to wait on.
        idle(300);
        assertEquals(0, bar.getProgress());
        bar.setProgress(3);
        // setProgress alone does not save; the save runs when the thumb is released, which the
        // test does by calling onStopTrackingTouch.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        AreaFrequencyApi battery = part(graph, "battery");
        // Step 3 is stored as 50, read directly through the battery API.
        until("the battery alert saved", () -> battery.countAreaFrequence(id).blockingGet() == 50);
        deleteMeanwhile(id);
        bar.setProgress(5);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        press(dialog("The battery alert could not be changed."), DialogInterface.BUTTON_POSITIVE);
        // The refused step 5 is rolled back to 3, the last step saved.
        assertEquals(3, bar.getProgress());
    }
}
