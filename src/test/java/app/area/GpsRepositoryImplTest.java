/*
 * Runs the application's own device repository against a test server started once for the class.
 * Before any login a fetch is refused with the code WARN_AUTH; after a login through DataGraph, a
 * device with two points plus a position older than the fetch window comes back with a two-point
 * track.
 */
package app.area;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import aldatix.gpsandroid.presesntation.App;
import app.api.GpsApiException;
import start.Start;
import stub.server.GpsServerStandIn;

import static org.junit.Assert.*;

/** The rules of the app's device calls that no job test reaches. */
@RunWith(RobolectricTestRunner.class)
public class GpsRepositoryImplTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    @Test
    public void withNoKeysACallIsRefusedAndAPositionOlderThanTheWindowIsLeftOffTheTrack() {
        GpsRemoteRepository devices = ((App) RuntimeEnvironment.getApplication()).getGpsUseCase();
        // No user has logged in yet, so the fetch fails with the server's auth code.
        assertEquals("WARN_AUTH", assertThrows(GpsApiException.class, () -> devices.fetchGpsDevices(new Date(), 86400).blockingGet()).getCode());
        new DataGraph(server).login("ann@example.com");
        long id = server.addDevice("ann@example.com", "Dog", 35.0, 139.0, 35.1, 139.1);
        // Two days old against a window of 86400 seconds, one day, so this position falls outside
        // it.
        server.addPosition(id, new Date(System.currentTimeMillis() - 2 * 86_400_000L), 34.0, 138.0, 5);
        assertTrue(devices.fetchGpsDevices(new Date(), 86400).blockingGet());
        // Only the two points given to addDevice remain; the second has latitude 35.1, not the old
        // position's 34.0.
        assertEquals(2, devices.getSharedDevices().get(0).getLocus().size());
        assertEquals(35.1, devices.getSharedDevices().get(0).getLocus().get(1).getLat(), 1e-9);
    }
}
