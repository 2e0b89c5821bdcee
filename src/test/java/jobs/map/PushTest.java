/*
 * The test plays the push service: it builds MessagingService through Robolectric and calls
 * onMessageReceived and onNewToken directly. It checks the notifications posted through the
 * NotificationManager and the token the server holds for the user. Launching the map first makes
 * the app register its current token, and the token checks depend on the app remembering the last
 * token the server accepted.
 */
package jobs.map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import aldatix.gpsandroid.presesntation.LaunchActivity;
import aldatix.gpsandroid.utility.firebase.MessagingService;
import app.area.DataGraph;
import start.Start;
import stub.server.GpsServerStandIn;

/** The test plays the push service, calling MessagingService's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        // One server for the class; the token checks read what it holds for this test's mail.
        server = Start.startServer();
    }

    @After
    public void endProcess() {
        MapJobs.endProcess();
    }

    @Test
    public void aMessageIsPostedAndOpensTheAppOnItsDeviceAndANewTokenIsRegisteredOnce() throws Exception {
        String mail = "j15@example.com";
        new DataGraph(server).login(mail);
        long car = server.addDevice(mail, "Car", 35.68, 139.76);
        MapJobs.endProcess(); // an earlier test's map may still hold the registry
        MapJobs.launch();
        // Launching the map is what sends the current token; the test waits until the server has
        // it.
        assertTrue("the map registers the current token", MapJobs.waitFor(() -> server.pushToken(mail) != null));
        // create() runs the service's onCreate before its callbacks are called.
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();

        // The data map carries the device id and the message type; the other two arguments are
        // read back as the notification's title and text.
        service.onMessageReceived(new RemoteMessage(Map.of("gps", String.valueOf(car), "type", "OPEN_GPS_PROFILE"), "Car", "Car left Home"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted is this message's.
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Car", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Car left Home", posted.extras.getString(Notification.EXTRA_TEXT));
        // On Android 8.0 and later a notification needs an existing channel to be shown, so the
        // channel it names must be registered.
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
        // The tap intent is read without being sent; it must open LaunchActivity with the
        // message's data as extras.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(String.valueOf(car), tap.getStringExtra("gps"));
        assertEquals("OPEN_GPS_PROFILE", tap.getStringExtra("type"));
        service.onMessageReceived(new RemoteMessage(Map.of("gps", "77", "type", "OPEN_GPS_PROFILE"), "Bike", "Bike left Home"));
        // A second message posts a notification of its own instead of replacing the first, and its
        // tap opens its own device.
        Notification second = shadowOf(manager).getAllNotifications().stream().filter(n -> n != posted).findFirst().get();
        assertEquals("the second opens its own device", "77", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("gps"));

        service.onNewToken("j15-token-1");
        // A new token reaches the server for this user.
        assertTrue(MapJobs.waitFor(() -> "j15-token-1".equals(server.pushToken(mail))));
        MapJobs.settle(); // the app keeps the token once the server has answered
        // Clears the server's copy, so a repeat of the same token would show up on the server if
        // it were sent.
        server.forgetPushToken(mail);
        service.onNewToken("j15-token-1");
        // Sending the same token again is logged as skipped exactly once.
        assertTrue("an unchanged token is skipped", MapJobs.waitFor(() -> MapJobs.logged("pushToken was skipped") == 1));
        assertNull("an unchanged token is not sent again", server.pushToken(mail));
        service.onNewToken("j15-token-2");
        // A different token is sent and replaces the held one.
        assertTrue(MapJobs.waitFor(() -> "j15-token-2".equals(server.pushToken(mail))));
    }
}
