/*
 * Covers two screens reached from a logged-in user's map. The drawer menu's news entry opens the
 * news list, which shows the app version and loads the server's news page in a WebView. A server
 * that demands an update makes the app start the update screen, whose button opens the app's store
 * listing. All steps go through the shared Screens helpers, waiting with until before reading
 * views.
 */
package jobs.news;

import static jobs.share.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.aldatix.gpsandroid.production.R;

import aldatix.gpsandroid.presesntation.menu.NewsListActivity;
import aldatix.gpsandroid.presesntation.status.StateRequireUpdateActivity;
import app.ixmerel.AppInfo;
import app.ui.MenuType;
import start.Start;
import stub.server.GpsServerStandIn;

/** The news from the drawer menu, and the update-required screen when the server asks for it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        // One server for the class; the update flag set in a test stays on it unless turned off
        // again.
        server = Start.startServer();
    }

    @Test
    public void theNewsShowTheVersionAndThePage() throws Exception {
        login(server, "nan@example.com");
        server.addDevice("nan@example.com", "Car", 35.68, 139.76);
        // Opens the news entry from the drawer menu of the launched map; the screen reached must
        // be the news list.
        Activity news = menu(launch(), MenuType.NEWS_LIST);
        assertEquals(NewsListActivity.class, news.getClass());
        // The page view appears only after the screen's own work, so the test waits for it.
        until("news page", () -> news.findViewById(R.id.webView) != null);
        TextView version = news.findViewById(R.id.appVersionTextView);
        assertEquals("Version " + AppInfo.INSTANCE.getVersionName(), version.getText().toString());
        // The page loaded is the server's news page, built from its base URL.
        assertEquals(server.baseUrl() + "/news.html", shadowOf((WebView) news.findViewById(R.id.webView)).getLastLoadedUrl());
        // The screen's title is read through Start.describe and must equal the news list title.
        assertTrue(Start.describe(news), Start.describe(news).contains("title: " + news.getString(R.string.menu_news_list_title)));
    }

    @Test
    public void anOutdatedAppIsSentToTheStore() throws Exception {
        login(server, "uan@example.com");
        long gpsId = server.addDevice("uan@example.com", "Car", 35.68, 139.76);
        Activity map = launch();
        // The update demand is switched on only after the map is up, so the launch itself is not
        // sent to the update screen.
        server.requireUpdate(true);
        try {
            // Showing the settings for the device is expected to start the update screen while the
            // flag is on.
            navigator(map).showSettingsFragment(gpsId);
            until("update screen", () -> shadowOf(map).peekNextStartedActivity() != null);
            // follow(map) turns the started intent into the next activity, which must be the
            // update screen.
            Activity update = follow(map);
            assertEquals(StateRequireUpdateActivity.class, update.getClass());
            assertNotNull(Start.describe(update), text(update.getWindow().getDecorView(), "A new version of this app is needed. Please update it."));
            update.findViewById(R.id.openStoreButton).performClick();
            Intent store = shadowOf(update).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store intent views the market details page for this app's own package.
            assertEquals("market://details?id=" + update.getPackageName(), store.getDataString());
        } finally {
            // Turned off in finally, so later tests on the shared server are not sent to the
            // update screen, even when a check above fails.
            server.requireUpdate(false);
        }
    }
}
