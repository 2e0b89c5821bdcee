package start;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Small waits and looks at the screen for the start tests. */
public final class Screens {
    /** Idles the main looper until the condition holds (io() work runs on real threads), up to 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** The alert dialog showing with that message, or null. */
    static AlertDialog dialog(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && message.equals(String.valueOf(Shadows.shadowOf((AlertDialog) d).getMessage()))) return (AlertDialog) d;
        return null;
    }

    /** The activity a dialog shows on. */
    static Activity activityOf(Dialog dialog) {
        android.content.Context c = dialog.getContext();
        while (!(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    static void pressOk(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The names of the activities created from now on. */
    static List<String> watch() {
        List<String> names = new CopyOnWriteArrayList<>();
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback((a, stage) -> {
            if (stage == Stage.CREATED) names.add(a.getClass().getSimpleName());
        });
        return names;
    }

    /** Whether an activity of that name was created or started (the pending starts are taken). */
    static boolean seen(List<String> names, String name) {
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null) names.add(i.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return names.contains(name);
    }

    /** The map's marker count at the point, or -1 with no map yet. */
    static int markersAt(Activity activity, double lat, double lon) {
        SupportMapFragment f = find(((FragmentActivity) activity).getSupportFragmentManager());
        if (f == null) return -1;
        GoogleMap[] map = new GoogleMap[1];
        f.getMapAsync(m -> map[0] = m);
        ShadowLooper.idleMainLooper();
        int n = 0;
        if (map[0] != null) for (Marker m : map[0].standInMarkers()) if (m.getPosition().latitude == lat && m.getPosition().longitude == lon) n++;
        return map[0] == null ? -1 : n;
    }

    private static SupportMapFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportMapFragment) return (SupportMapFragment) f;
            SupportMapFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
