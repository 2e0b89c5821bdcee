/*
 * Robolectric tests that open the app with the launcher intent and check which activity and
 * fragment start-up routing reaches. One GpsServerStandIn, started once before all tests, is
 * shared through the static server field. A user with no login reaches StartActivity's intro. A
 * user logged in through a DataGraph on that server, with a device added there, reaches
 * MainActivity's map.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.aldatix.gpsandroid.production.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aldatix.gpsandroid.presesntation.main.MainActivity;
import aldatix.gpsandroid.presesntation.start.StartActivity;
import app.area.DataGraph;
import stub.server.GpsServerStandIn;

/** The program's start: App from the manifest, its DI graph, LaunchActivity's routing home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    private static Intent launcher() {
        // This is the action and category the system launcher sends, so routing runs as it does on
        // a real start.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void aNewUserReachesTheIntro() {
        Activity screen = Start.launch(launcher());
        assertEquals(StartActivity.class, screen.getClass());
        // The text from Start.describe(screen) is also the assertion message, so a failure shows
        // what the screen held.
        assertTrue(Start.describe(screen), Start.describe(screen).contains("IntroFragment"));
        assertTrue(screen.findViewById(R.id.toLoginButton).isShown() && screen.findViewById(R.id.toUserAgreementButton).isShown());
    }

    @Test
    public void aLoggedInUserWithADeviceReachesTheMap() throws Exception {
        DataGraph graph = new DataGraph(server);
        graph.login("ann@example.com");
        server.addDevice("ann@example.com", "Car", 35.68, 139.76, 35.69, 139.77);
        Activity screen = Start.launch(launcher());
        assertEquals(MainActivity.class, screen.getClass());
        assertTrue(Start.describe(screen), Start.describe(screen).contains("MapFragment"));
    }
}
