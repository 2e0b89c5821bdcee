package jobs.map;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.push.PushTokenRegistry;
import gpsmap.MapFragment;
import start.Start;

/** The map jobs' shared steps: launch to the map, reach the map stand-in, wait for the app's io() work. */
final class MapJobs {
    private MapJobs() {
    }

    static Activity launch() {
        return Start.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Ends the app's "process": MainActivity's subscription to the process-wide push token registry goes with it. */
    static void endProcess() {
        PushTokenRegistry.INSTANCE.unsubscribe();
    }

    /** Idles the main looper until the condition holds, at most ~5 s. */
    static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 100);
    }

    private static boolean waitFor(BooleanSupplier condition, int rounds) {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return false;
    }

    /** How many of the app's log lines so far begin with the text. */
    static long logged(String text) {
        return ShadowLog.getLogsForTag("GpsAndroid").stream().filter(l -> l.msg.startsWith(text)).count();
    }

    /** Lets posted work and io() replies land (about a second). */
    static void settle() {
        waitFor(() -> false, 20);
    }

    static MapFragment mapFragment(Activity activity) {
        return (MapFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("MapFragment");
    }

    static GoogleMap map(Activity activity) {
        GoogleMap[] map = new GoogleMap[1];
        for (Fragment f : mapFragment(activity).getChildFragmentManager().getFragments())
            if (f instanceof SupportMapFragment) ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
        waitFor(() -> map[0] != null);
        return map[0];
    }

    /** The messages of every dialog shown so far. */
    static String shownTexts() {
        StringBuilder out = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog) out.append(shadowOf((AlertDialog) d).getTitle()).append('|').append(shadowOf((AlertDialog) d).getMessage()).append('\n');
        }
        return out.toString();
    }

    /** Picks the item of the choice dialog that shows it. */
    static void choose(String item) {
        AlertDialog[] dialog = new AlertDialog[1];
        waitFor(() -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shadowOf(dialog[0]).getItems() != null && dialog[0].isShowing());
        CharSequence[] items = shadowOf(dialog[0]).getItems();
        for (int i = 0; i < items.length; i++) if (item.contentEquals(items[i])) shadowOf(dialog[0]).clickOnItem(i);
        waitFor(() -> !dialog[0].isShowing());
    }

    /** Opens the drawer that holds the view, as a swipe does. */
    static void openDrawer(Activity activity, int id) {
        View drawer = activity.findViewById(id);
        ((DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
        settle();
    }

    /** The texts of a drawer's list. */
    static String items(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) out.append(list.getItemAtPosition(i)).append('\n');
        return out.toString();
    }
}
