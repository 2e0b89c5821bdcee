/*
 * Checks that the map keeps working from what it already has when the server goes away: once the
 * devices are drawn, the server is stopped and the looper clock is moved on so the timed refetch
 * runs and fails. The test then expects an offline toast and the earlier markers still on the map.
 */
package jobs.map;

import static org.junit.Assert.*;

import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.area.DataGraph;
import start.Start;
import stub.server.GpsServerStandIn;

/** Offline: the map's refetch fails with the server gone; the cached devices stay and a toast says so. */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        // One server for the class, which this test stops partway through.
        server = Start.startServer();
    }

    @After
    public void endProcess() {
        // Drops the push token subscription after the test, so a later launch starts without this
        // activity's subscription.
        MapJobs.endProcess();
    }

    @Test
    public void aFailedRefetchWithCachedDevicesGivesAToast() throws Exception {
        new DataGraph(server).login("off@example.com");
        server.addDevice("off@example.com", "Car", 35.68, 139.76);
        GoogleMap map = MapJobs.map(MapJobs.launch());
        // Markers must be drawn first, so the ones left after the failure come from a fetch that
        // succeeded.
        assertTrue(MapJobs.waitFor(() -> !map.standInMarkers().isEmpty()));
        server.stop();
        // Moves the clock on by 180 s so the map's timed refetch runs against the stopped server.
        ShadowLooper.idleMainLooper(180, TimeUnit.SECONDS);
        assertTrue(MapJobs.waitFor(() -> "You are offline. Check your connection.".equals(ShadowToast.getTextOfLatestToast())));
        // The failed refetch must not clear the markers drawn before.
        assertFalse(map.standInMarkers().isEmpty());
    }
}
