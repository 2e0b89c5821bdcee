package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.Screens.await;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aldatix.gpsandroid.production.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import aldatix.gpsandroid.presesntation.main.MainActivity;
import app.area.DataGraph;
import app.di2.ContextStoreFactory;
import app.di2.DataModule;
import app.gps.api.PurchasedGpsStore;
import stub.server.GpsServerStandIn;

/** LaunchActivity's routing of links and push extras, and its launch purchase check. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    @After
    public void unpaid() {
        BillingClient.StandIn.reset();
    }

    private static Intent view(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Fails with the link in the message when no manifest filter takes it, so a missing filter
        // shows up here before any launch.
        assertNotNull("the manifest opens " + link, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    @Test
    public void aShareLinkKeyIsVerifiedOnTheMapAndTheSharedDeviceAppears() throws Exception {
        new DataGraph(server).login("guest@example.com");
        server.addUser("owner@example.com", "secret99", "owner");
        long dog = server.addDevice("owner@example.com", "Dog", 35.61, 139.61);
        long cat = server.addDevice("owner@example.com", "Cat", 35.62, 139.62);
        Activity map = Start.launch(view("family-dot://app/share/verify/?key=" + server.share(dog)));
        assertEquals(MainActivity.class, map.getClass());
        await("the guest watches Dog", () -> server.isGuest("guest@example.com", dog));
        // markersAt gives -1 until the map is ready, so a count above zero needs both the map and
        // a marker at Dog's exact coordinates.
        await("Dog on the map", () -> Screens.markersAt(map, 35.61, 139.61) > 0);
        // The https form of the link must route the same way for the second device.
        Activity map2 = Start.launch(view("https://links.app.example/share/?key=" + server.share(cat)));
        await("the guest watches Cat", () -> server.isGuest("guest@example.com", cat));
        await("Cat on the map", () -> Screens.markersAt(map2, 35.62, 139.62) > 0);
    }

    @Test
    public void aShareLinkBeforeLoginIsIgnoredForTheIntro() {
        server.addUser("owner2@example.com", "secret99", "owner2");
        long dog = server.addDevice("owner2@example.com", "Dog", 35.61, 139.61);
        // Nobody logs in during this test, so despite the link the launch must end on the intro.
        Activity screen = Start.launch(view("family-dot://app/share/verify/?key=" + server.share(dog)));
        assertTrue(Start.describe(screen), Start.describe(screen).contains("IntroFragment"));
    }

    @Test
    public void pushExtrasOpenThatDevicesProfileButNotFromHistory() throws Exception {
        new DataGraph(server).login("pushed@example.com");
        server.addDevice("pushed@example.com", "Dog", 35.61, 139.61);
        long cat = server.addDevice("pushed@example.com", "Cat", 35.62, 139.62);
        // The push form carries the device id as a string in gps and the action in type.
        Activity screen = Start.launch(new Intent().putExtra("gps", String.valueOf(cat)).putExtra("type", "OPEN_GPS_PROFILE"));
        assertEquals(MainActivity.class, screen.getClass());
        await("Cat's profile", () -> Start.describe(screen).contains("GpsProfileFragment") && Start.describe(screen).contains("Cat"));
        Intent fromHistory = new Intent().putExtra("gps", String.valueOf(cat)).putExtra("type", "OPEN_GPS_PROFILE")
                .addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // Two launches that must stay on the map: an id that does not parse, sent without a type,
        // and the valid extras marked as launched from history.
        for (Intent intent : new Intent[]{new Intent().putExtra("gps", "not-a-number"), fromHistory}) {
            Activity home = Start.launch(intent);
            assertFalse(Start.describe(home), Start.describe(home).contains("GpsProfileFragment"));
            assertTrue(Start.describe(home), Start.describe(home).contains("MapFragment"));
        }
        server.removeDevice(cat);
        Activity gone = Start.launch(new Intent().putExtra("gps", String.valueOf(cat)).putExtra("type", "OPEN_GPS_PROFILE"));
        await("the device-not-found dialog", () -> Screens.dialog("The device was not found.") != null);
        assertFalse("no licence to extend", gone.findViewById(R.id.extend_period_button).isShown());
        Screens.pressOk(Screens.dialog("The device was not found."));
        // OK asks for a new activity, which follow() builds. The check is == 0 rather than <= 0,
        // so the map must be ready and free of Cat.
        Activity home = jobs.share.Screens.follow(gone);
        await("Cat off the map", () -> Screens.markersAt(home, 35.62, 139.62) == 0);
    }

    @Test
    public void anUnconsumedPurchaseIsRetriedAtLaunchAndItsRefusalShown() throws Exception {
        new DataGraph(server).login("buyer@example.com");
        long dog = server.addDevice("buyer@example.com", "Dog", 35.61, 139.61);
        // Seeds the app's purchased-device store with Dog's id and name before the launch; the
        // awaited messages are formatted with that name.
        PurchasedGpsStore saved = ContextStoreFactory.create(DataModule.Companion.getInstance(), RuntimeEnvironment::getApplication).get();
        saved.setGpsId(String.valueOf(dog));
        saved.setGpsName("Dog");
        BillingClient.StandIn.addPurchase(new Purchase("familydot_1year_extend", "token-1", 1));
        Start.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        String retry = RuntimeEnvironment.getApplication().getString(R.string.error_message_retry_extend_period, "Dog");
        await("the retry dialog", () -> Screens.dialog(retry) != null);
        Screens.pressOk(Screens.dialog(retry));
        String refused = RuntimeEnvironment.getApplication().getString(R.string.error_message_extend_period_failed, "Dog");
        await("the refusal dialog", () -> Screens.dialog(refused) != null);
        assertEquals("still unconsumed", 1, BillingClient.StandIn.purchases().size());
    }
}
