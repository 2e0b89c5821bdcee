package start;

import static org.junit.Assert.assertNull;
import static start.Screens.await;

import android.content.Intent;

import com.aldatix.gpsandroid.production.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.area.DataGraph;
import stub.server.GpsServerStandIn;

/** The app's graph points at a server that stops after the login: the map shows the offline error. */
@RunWith(RobolectricTestRunner.class)
public class OfflineRoutingTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    @Test
    public void aStoppedServerGivesTheOfflineDialog() throws Exception {
        new DataGraph(server).login("far@example.com");
        server.addDevice("far@example.com", "Dog", 35.61, 139.61);
        // Stopped after the seeding and before the launch: the login is already stored, yet the
        // map's requests meet no server.
        server.stop();
        Start.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        String offline = RuntimeEnvironment.getApplication().getString(R.string.error_message_offline_error);
        await("the offline dialog (no devices cached, so not the toast)", () -> Screens.dialog(offline) != null);
        // No toast may have shown; the dialog alone reports the error.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
