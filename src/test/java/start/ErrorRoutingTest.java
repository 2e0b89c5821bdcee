package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.Screens.await;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import com.aldatix.gpsandroid.production.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import aldatix.gpsandroid.presesntation.main.MainActivity;
import aldatix.gpsandroid.presesntation.status.StateRequireUpdateActivity;
import app.area.DataGraph;
import stub.server.GpsServerStandIn;

/** MainActivity2's routing of the server's WARN_AUTH and ERR_REQUIRE_UPDATE met on the map. */
@RunWith(RobolectricTestRunner.class)
public class ErrorRoutingTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void warnAuthShowsTheUnauthorizedDialogWhoseOkClearsTheSessionForTheStart() throws Exception {
        new DataGraph(server).login("stale@example.com");
        server.addDevice("stale@example.com", "Dog", 35.61, 139.61);
        server.forgetSessions("stale@example.com");
        // Registered before the launch so that the StartActivity created after OK is recorded;
        // seen() also drains starts that are still pending.
        List<String> seen = Screens.watch();
        String unauthorized = Start.launch(launcher()).getString(R.string.error_message_unauthorized_error);
        await("the unauthorized dialog", () -> Screens.dialog(unauthorized) != null);
        assertEquals(MainActivity.class, Screens.activityOf(Screens.dialog(unauthorized)).getClass());
        Screens.pressOk(Screens.dialog(unauthorized));
        await("the start screen", () -> Screens.seen(seen, "StartActivity"));
        Activity again = Start.launch(launcher());
        // A second launch reaches the intro, which shows that the OK cleared the stored login.
        assertTrue(Start.describe(again), Start.describe(again).contains("IntroFragment"));
    }

    @Test
    public void requireUpdateAtLaunchEndsOnTheUpdateScreen() throws Exception {
        new DataGraph(server).login("old@example.com");
        // The switch lives on the shared server, so the finally turns it off even when the
        // assertion fails, keeping it from reaching the class's other tests.
        server.requireUpdate(true);
        try {
            assertEquals(StateRequireUpdateActivity.class, Start.launch(launcher()).getClass());
        } finally {
            server.requireUpdate(false);
        }
    }
}
