/*
 * Exercises a device's settings screen and the flight and sleep mode screens it opens.
 * openSettings logs a user in, adds a device, stores its id in the static id and opens position 1
 * of the profile menu. Widgets are driven the way they report to the app: slide calls the
 * SeekBar's release listener, NumberPicker changes call the value listener by hand, and back pops
 * the back stack and waits for the given screen. The tests check that saved values return when the
 * screen is reopened, that a refused interval rolls back, that flight mode ends at the picked
 * time, and that sleep mode edits apply only when the leave dialog is confirmed.
 */
package jobs.device;

import static jobs.share.Screens.until;
import static jobs.device.Device.dialog;
import static jobs.device.Device.idle;
import static jobs.device.Device.press;
import static jobs.device.Device.text;
import static jobs.device.Device.openProfile;
import static jobs.device.Device.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatix.gpsandroid.production.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import aldatix.gpsandroid.presesntation.App;
import app.area.DataGraph;
import start.Start;
import stub.server.GpsServerStandIn;

/** A device's settings, flight mode and sleep mode, from its profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static GpsServerStandIn server;
    /**
     * Set anew by each openSettings call, so a test can delete its own device; tests run one after
     * another, so each reads the id of its own device.
     */
    static long id;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    @After
    public void reset() {
        Device.reset();
    }

    /**
     * The device gets the given name because openProfile finds the marker by name.
     */
    static FragmentActivity openSettings(String mail, String name) throws Exception {
        new DataGraph(server).login(mail);
        id = server.addDevice(mail, name, 35.68, 139.76);
        FragmentActivity activity = openProfile(name);
        ((ListView) activity.findViewById(R.id.view_gps_profile_listview)).performItemClick(null, 1, 1);
        until("GpsConfigFragment", () -> top(activity).getClass().getSimpleName().equals("GpsConfigFragment") && top(activity).getView() != null);
        return activity;
    }

    /**
     * setProgress does not reach the save; calling onStopTrackingTouch acts as the release. The
     * listener must already be set, so callers wait for it first.
     */
    static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static void back(FragmentActivity activity, String screen) {
        // popBackStack is asynchronous; the wait holds until the given screen is on top again with
        // its view.
        activity.getSupportFragmentManager().popBackStack();
        until(screen, () -> top(activity).getClass().getSimpleName().equals(screen) && top(activity).getView() != null);
    }

    @Test
    public void theIntervalAndWifiModeAreSavedAndTheSectionsOpenTheirScreens() throws Exception {
        FragmentActivity activity = openSettings("sam@example.com", "Dog");
        SeekBar bar = activity.findViewById(R.id.seekBar);
        Switch wifi = activity.findViewById(R.id.wifiModeSwitch);
        until("the slider", () -> shadowOf(bar).getOnSeekBarChangeListener() != null);
        // Lets the load of saved values finish; a new device's values change nothing on screen, so
        // only time is waited on.
        idle(300);
        // A new device starts with progress 0 and Wi-Fi mode off.
        assertEquals(0, bar.getProgress());
        assertFalse(wifi.isChecked());
        slide(bar, 2);
        // setChecked calls the switch's change listener itself, so no listener call is needed,
        // unlike the slider.
        wifi.setChecked(true);
        // Gives both saves time to answer before the screen is left, since their answers change
        // nothing visible.
        idle(300);
        back(activity, "GpsProfileFragment");
        ((ListView) activity.findViewById(R.id.view_gps_profile_listview)).performItemClick(null, 1, 1);
        until("GpsConfigFragment", () -> top(activity).getClass().getSimpleName().equals("GpsConfigFragment") && top(activity).getView() != null);
        SeekBar again = activity.findViewById(R.id.seekBar);
        // Step 2 and Wi-Fi on must appear after the screen is opened again, so the values were
        // stored and not just left on the old screen.
        until("the interval kept", () -> again.getProgress() == 2);
        until("the Wi-Fi mode kept", () -> ((Switch) activity.findViewById(R.id.wifiModeSwitch)).isChecked());
        // Each section opens its own screen; back returns to the settings before the next one is
        // tried.
        activity.findViewById(R.id.sleepModeSection).performClick();
        until("GpsSleepSettingFragment", () -> top(activity).getClass().getSimpleName().equals("GpsSleepSettingFragment"));
        back(activity, "GpsConfigFragment");
        activity.findViewById(R.id.flightModeSection).performClick();
        until("FlightModeFragment", () -> top(activity).getClass().getSimpleName().equals("FlightModeFragment"));
    }

    @Test
    public void aRefusedIntervalIsRolledBack() throws Exception {
        FragmentActivity activity = openSettings("rob@example.com", "Emu");
        SeekBar bar = activity.findViewById(R.id.seekBar);
        until("the slider", () -> shadowOf(bar).getOnSeekBarChangeListener() != null);
        idle(300);
        ((App) RuntimeEnvironment.getApplication()).getGpsUseCase().deleteWatcherOwner(id).blockingGet();
        slide(bar, 1);
        press(dialog("The report interval could not be changed."), DialogInterface.BUTTON_POSITIVE);
        // The refused step 1 is rolled back to 0.
        assertEquals(0, bar.getProgress());
    }

    @Test
    public void flightModeIsSetForTheChosenTimeAndNotForNoTime() throws Exception {
        FragmentActivity activity = openSettings("fay@example.com", "Cat");
        activity.findViewById(R.id.flightModeSection).performClick();
        // The confirm button must exist and be shown before its state is read.
        until("FlightModeFragment", () -> top(activity).getClass().getSimpleName().equals("FlightModeFragment") && activity.findViewById(R.id.confirmButton) != null
                && activity.findViewById(R.id.confirmButton).isShown());
        Button confirm = activity.findViewById(R.id.confirmButton);
        // Confirm starts disabled and turns on only after an hour is picked below.
        assertFalse(confirm.isEnabled());
        NumberPicker hours = activity.findViewById(R.id.hourPicker), minutes = activity.findViewById(R.id.minutePicker);
        // Hours run from 0 to 23.
        assertEquals(23, hours.getMaxValue());
        // The label at the minute picker's last index is "55".
        assertEquals("55", minutes.getDisplayedValues()[minutes.getMaxValue()]);
        hours.setValue(2);
        // NumberPicker.setValue does not notify its listener, so the change from 0 to 2 is
        // reported by hand.
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, 2);
        until("confirm on", confirm::isEnabled);
        confirm.performClick();
        // The end is taken as now plus 2 hours (7,200,000 ms), then formatted to the minute to
        // match the dialog and status text.
        Date end = new Date(System.currentTimeMillis() + 2 * 3_600_000L);
        // A variable named until does not hide the until method, because Java keeps method and
        // variable names apart.
        String until = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).format(end);
        press(dialog("Turn flight mode on until " + until + "?"), DialogInterface.BUTTON_POSITIVE);
        until("flight mode on", () -> text(activity, "Flight mode is on until " + until) != null);
    }

    static RecyclerView openSleepMode(FragmentActivity activity) {
        activity.findViewById(R.id.sleepModeSection).performClick();
        // Seven rows, one per weekday, must be laid out before callers pick a row by index.
        until("GpsSleepSettingFragment", () -> top(activity).getClass().getSimpleName().equals("GpsSleepSettingFragment") && activity.findViewById(R.id.recycler_sleep_mode) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_sleep_mode)).getChildCount() == 7);
        return activity.findViewById(R.id.recycler_sleep_mode);
    }

    @Test
    public void aWeekdaysSleepModeIsEditedAndAppliedOnlyWhenConfirmed() throws Exception {
        FragmentActivity activity = openSettings("sid@example.com", "Owl");
        RecyclerView days = openSleepMode(activity);
        // Row 1 is Monday: DateFormatSymbols weekday names start at index 1 for Sunday, so index 2
        // is Monday and row 0 is Sunday.
        View monday = days.getChildAt(1);
        assertEquals(DateFormatSymbols.getInstance().getWeekdays()[2], ((TextView) monday.findViewById(R.id.text_dayofweek)).getText().toString());
        ((CheckBox) monday.findViewById(R.id.check_box)).setChecked(true);
        // Clicking the row opens the time selector for that day.
        monday.performClick();
        until("SleepTimeSelectFragment", () -> top(activity).getClass().getSimpleName().equals("SleepTimeSelectFragment") && activity.findViewById(R.id.picker_hour) != null);
        // The end time field is chosen first, so the hour set below changes the end and not the
        // start.
        activity.findViewById(R.id.container_sleep_time_end).performClick();
        NumberPicker hours = activity.findViewById(R.id.picker_hour);
        hours.setValue(7);
        // As with flight mode, the picker's listener is called by hand with old 0 and new 7.
        shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, 7);
        // Hour 7 with no minute change shows as "07:00".
        assertEquals("07:00", ((TextView) activity.findViewById(R.id.text_sleep_time_end_value)).getText().toString());
        back(activity, "GpsSleepSettingFragment");
        // Going back rebuilds the list, so the seven rows are awaited before row 1 is read.
        until("the seven days", () -> ((RecyclerView) activity.findViewById(R.id.recycler_sleep_mode)).getChildCount() == 7);
        View row = ((RecyclerView) activity.findViewById(R.id.recycler_sleep_mode)).getChildAt(1);
        // The day list already shows the edit before anything is applied.
        assertEquals("07:00", ((TextView) row.findViewById(R.id.text_sleep_time_range_end)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.check_box)).isChecked());
        back(activity, "GpsConfigFragment");
        // Leaving the settings asks whether to apply the sleep mode; the negative button discards
        // the edit.
        press(dialog("Change the sleep mode?"), DialogInterface.BUTTON_NEGATIVE);
        idle(300);
        // The reopened list shows Monday unchecked, so the discarded edit was not applied.
        assertFalse(((CheckBox) openSleepMode(activity).getChildAt(1).findViewById(R.id.check_box)).isChecked());

        ((CheckBox) ((RecyclerView) activity.findViewById(R.id.recycler_sleep_mode)).getChildAt(1).findViewById(R.id.check_box)).setChecked(true);
        back(activity, "GpsConfigFragment");
        // This time the positive button applies the edit, and the reopened list shows Monday
        // checked.
        press(dialog("Change the sleep mode?"), DialogInterface.BUTTON_POSITIVE);
        idle(300);
        assertTrue(((CheckBox) openSleepMode(activity).getChildAt(1).findViewById(R.id.check_box)).isChecked());
    }
}
