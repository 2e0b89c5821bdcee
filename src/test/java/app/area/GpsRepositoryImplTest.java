package app.area;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

import app.api.OfflineException;
import app.gps.DayOfWeek;
import app.gps.GPSDevice;
import app.gps.GPSInfoToPurchase;
import app.gps.PririVikMode;
import app.gps.SleepModeSchedule;
import app.gps.TimeOfDay;
import app.gps.WatcherGroup;

import static app.area.DataGraph.code;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GpsRepositoryImplTest {
    private DataGraph g;

    @Before
    public void setUp() throws Exception {
        g = new DataGraph();
    }

    @After
    public void tearDown() {
        g.server.stop();
    }

    @Test
    public void deviceListWithTracksAndEachSetting() {
        g.login("ann@example.com");
        long id = g.server.addDevice("ann@example.com", "Dog", 35.0, 139.0, 35.1, 139.1);
        g.server.addPosition(id, new Date(System.currentTimeMillis() - 2 * 86_400_000L), 34.0, 138.0, 5);
        assertTrue(g.devices.fetchGpsDevices(new Date(), 86400).blockingGet());
        GPSDevice dog = g.devices.getSharedDevices().get(0);
        assertEquals(2, dog.getLocus().size());
        assertEquals(35.1, dog.getLocus().get(1).getLat(), 1e-9);
        assertTrue(dog.isOwns());

        assertTrue(g.settings.setRating(id, 300).blockingGet());
        assertTrue(g.settings.setEnabled(id, true).blockingGet());
        assertTrue(g.settings.isReviewed(id).blockingGet());
        SleepModeSchedule[] days = new SleepModeSchedule[7];
        for (DayOfWeek day : DayOfWeek.values()) days[day.ordinal()] = new SleepModeSchedule(false, new TimeOfDay(0, 0), new TimeOfDay(0, 0));
        days[DayOfWeek.MONDAY.ordinal()] = new SleepModeSchedule(true, new TimeOfDay(22, 0), new TimeOfDay(6, 30));
        assertTrue(g.settings.setPosition(id, new PririVikMode(days[0], days[1], days[2], days[3], days[4], days[5], days[6])).blockingGet());
        SleepModeSchedule monday = g.settings.getPositionById(id).blockingGet().getSleepModeOf(DayOfWeek.MONDAY);
        assertTrue(monday.getStatus());
        assertEquals(22, monday.getStart().getHour());
        assertEquals(30, monday.getEnd().getMinute());
        assertTrue(g.settings.setDate(id, new Date(System.currentTimeMillis() + 3_600_000L)).blockingGet());
        assertTrue(g.devices.editGpsName(id, "Cat").blockingGet());
        assertTrue(g.devices.updateIcon(id, new byte[]{1, 2}).blockingGet());
        assertTrue(g.battery.updateAreaFrequence(id, 30).blockingGet());
        assertEquals(30, (int) g.battery.countAreaFrequence(id).blockingGet());
        assertTrue(g.fastMotion.updateFastMotionNotification(id, true).blockingGet());
        assertTrue(g.fastMotion.fetchFastMotionNotification(id).blockingGet());

        GPSDevice cat = g.devices.fetchGpsDevices(id).blockingGet().get(0);
        assertEquals("Cat", cat.getName());
        assertEquals(300, cat.getDistance());
        assertTrue(cat.isAirplane());
        assertTrue(cat.isSleepmode());
        assertTrue(cat.getGpsIcon().endsWith(".png"));
        assertTrue(cat.getLocus().isEmpty());
        g.server.setFirmwareUpdate(id, "1.1.0", "fixes");
        assertTrue(g.devices.getUpdateInfo(id).blockingGet().getUrl().endsWith("/firmware/" + id + ".bin"));
        assertEquals("WARN_INPUT_PARAM", code(g.settings.setRating(id, 0)));
    }

    @Test
    public void shareVerifyGuestsDeleteAndOwnerChange() {
        g.login("olga@example.com");
        long id = g.server.addDevice("olga@example.com", "Dog", 35.0, 139.0);
        String link = g.devices.fetchShareLink(id).blockingGet();
        String key = link.substring(link.indexOf("?key=") + 5);
        for (String guest : new String[]{"bob@example.com", "carl@example.com"}) {
            g.login(guest);
            assertFalse(g.devices.getShareToken().blockingGet());
            g.common.setMapType(key);
            assertTrue(g.devices.getShareToken().blockingGet());
            assertTrue(g.common.isMapSaved());
        }
        assertEquals("WARN_NO_PERMISSION", code(g.devices.editGpsName(id, "Mine")));

        g.relogin("olga@example.com");
        WatcherGroup group = g.devices.getWatcherGroup(id).blockingGet();
        assertEquals("olga", group.getOwner().getName());
        assertEquals(2, group.getGuests().size());
        assertTrue(g.devices.deleteWatcherGuest(id, group.getGuests().get(1).getUserId()).blockingGet());
        assertTrue(g.devices.updateTalleRen(id, group.getGuests().get(0).getUserId()).blockingGet());
        assertFalse(g.devices.fetchGpsDevices(id).blockingGet().get(0).isOwns());
        assertTrue(g.devices.deleteWatcherOwner(id).blockingGet());
        assertTrue(assertThrows(RuntimeException.class, () -> g.devices.fetchGpsDevices(id).blockingGet()).getCause() instanceof OfflineException);

        g.relogin("bob@example.com");
        group = g.devices.getWatcherGroup(id).blockingGet();
        assertEquals("bob", group.getOwner().getName());
        assertTrue(group.getGuests().isEmpty());
    }

    @Test
    public void licenceExtensionIsRefused() {
        g.login("eva@example.com");
        long id = g.server.addDevice("eva@example.com", "Dog");
        g.purchase.saveSettings(new GPSInfoToPurchase(id, "Dog"));
        assertEquals(id, g.purchase.getSettings().getGpsId());
        assertEquals("Dog", g.purchase.getSettings().getGpsName());
        assertEquals("INFO_INVALID_TOKEN", code(g.purchase.fetchSecret(id, "purchase-token")));
    }
}
