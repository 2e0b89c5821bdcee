package app.area;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

import app.gps.Area;
import app.gps.AreaFrequence;
import app.gps.AreaNotification;
import app.gps.Outcome;

import static app.area.DataGraph.code;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AreaRepositoryImplTest {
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
    public void areasFrequentPlacesAndNotifications() {
        g.login("sara@example.com");
        long id = g.server.addDevice("sara@example.com", "Dog", 35.0, 139.0);
        long place = g.server.addFrequentPlace("sara@example.com", id, "School", 35.2, 139.2);
        assertTrue(g.areas.addArea("Home", 35.6, 139.7).blockingGet());
        assertTrue(g.areas.addQuickArea(35.7, 139.8).blockingGet());
        assertTrue(g.areas.refreshAreas().blockingGet());
        List<Area> stored = g.areas.getAreas();
        assertEquals(2, stored.size());
        long home = stored.get(0).getAreaId();
        assertTrue(g.areas.proposeAreaEdit(home, "House", 35.61, 139.71).blockingGet());
        assertEquals("House", g.areas.getAreaList().blockingGet().get(0).getName());

        AreaFrequence school = g.areas.getAreaFrequences().blockingGet().get(0);
        assertEquals(place, school.getPlaceId());
        assertEquals("School", school.getName());
        assertTrue(g.areas.deleteAreaFrequence(place).blockingGet());
        assertTrue(g.areas.getAreaFrequences().blockingGet().isEmpty());
        assertEquals("WARN_NO_AREA", code(g.areas.deleteAreaFrequence(place)));

        assertTrue(g.areas.saveAreaNotification(id, home, true).blockingGet());
        AreaNotification notification = g.areas.fetchAreaNotifications(id).blockingGet().get(0);
        assertEquals(home, notification.getAreaId());
        assertTrue(notification.isNotification());
        assertTrue(g.areas.deleteArea(home).blockingGet());
        assertEquals(1, g.areas.getAreaList().blockingGet().size());
    }

    @Test
    public void tipsShowOneLineThenWaitTheInterval() {
        g.server.setTips("24\nFirst tip\nSecond tip\n");
        Outcome.Failure tip = (Outcome.Failure) g.tips.getSchedule().blockingGet();
        assertEquals(0, tip.getLineNumber());
        assertEquals("First tip", tip.getMessage());
        g.tips.scheduleAlarm(tip.getLineNumber(), new Date());
        assertSame(Outcome.Idle.INSTANCE, g.tips.getSchedule().blockingGet());
    }
}
