package jobs.device;

import static jobs.device.Device.await;
import static jobs.device.Device.idle;
import static jobs.device.Device.openProfile;
import static jobs.device.Device.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.aldatix.gpsandroid.production.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.area.DataGraph;
import start.Start;
import stub.server.GpsServerStandIn;

/** J18-J20: a device's settings, flight mode and sleep mode, from its profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    static FragmentActivity openSettings(String mail, String name) throws Exception {
        new DataGraph(server).login(mail);
        server.addDevice(mail, name, 35.68, 139.76);
        FragmentActivity activity = openProfile(name);
        ((ListView) activity.findViewById(R.id.view_gps_profile_listview)).performItemClick(null, 1, 1);
        await(() -> top(activity).getClass().getSimpleName().equals("GpsConfigFragment") && top(activity).getView() != null);
        return activity;
    }

    static void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    static void back(FragmentActivity activity, String screen) {
        activity.getSupportFragmentManager().popBackStack();
        await(() -> top(activity).getClass().getSimpleName().equals(screen) && top(activity).getView() != null);
    }

    @Test
    public void theIntervalAndWifiModeAreSavedAndTheSectionsOpenTheirScreens() throws Exception {
        FragmentActivity activity = openSettings("sam@example.com", "Dog");
        SeekBar bar = activity.findViewById(R.id.seekBar);
        Switch wifi = activity.findViewById(R.id.wifiModeSwitch);
        await(() -> shadowOf(bar).getOnSeekBarChangeListener() != null);
        idle(300);
        assertEquals(0, bar.getProgress());
        assertFalse(wifi.isChecked());
        slide(bar, 2);
        wifi.setChecked(true);
        idle(300);
        back(activity, "GpsProfileFragment");
        ((ListView) activity.findViewById(R.id.view_gps_profile_listview)).performItemClick(null, 1, 1);
        await(() -> top(activity).getClass().getSimpleName().equals("GpsConfigFragment") && top(activity).getView() != null);
        SeekBar again = activity.findViewById(R.id.seekBar);
        await(() -> again.getProgress() == 2);
        await(() -> ((Switch) activity.findViewById(R.id.wifiModeSwitch)).isChecked());
        activity.findViewById(R.id.sleepModeSection).performClick();
        await(() -> top(activity).getClass().getSimpleName().equals("PririVikSettingFragment"));
        back(activity, "GpsConfigFragment");
        activity.findViewById(R.id.flightModeSection).performClick();
        await(() -> top(activity).getClass().getSimpleName().equals("FlightModeFragment"));
    }
}
