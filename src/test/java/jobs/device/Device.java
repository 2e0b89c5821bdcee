package jobs.device;

import static jobs.share.Screens.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.shadows.ShadowLooper;

import app.gps.GPSDevice;
import start.Start;

/** Test helpers for the device jobs: from the start to a device's profile, waiting, finding views. */
final class Device {
    private Device() {}

    /** Static state the app leaves behind (@After): the billing stand-in's purchases, the push token subscription. */
    static void reset() {
        com.android.billingclient.api.BillingClient.StandIn.reset();
        app.push.PushTokenRegistry.INSTANCE.unsubscribe();
    }

    /** Lets the main looper and the io() threads run for a while (for answers that change nothing seen). */
    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        until("the time passed", () -> System.currentTimeMillis() > end);
    }

    /** Launches the app (logged in, with devices) and clicks the named device's marker on the map. */
    static FragmentActivity openProfile(String name) {
        FragmentActivity activity = (FragmentActivity) Start.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        GoogleMap[] map = new GoogleMap[1];
        until("the marker", () -> {
            SupportMapFragment f = find(activity.getSupportFragmentManager().getFragments(), SupportMapFragment.class);
            if (f != null && map[0] == null) f.getMapAsync(m -> map[0] = m);
            return map[0] != null && marker(map[0], name) != null;
        });
        map[0].standInClickMarker(marker(map[0], name));
        until("GpsProfileFragment", () -> top(activity).getClass().getSimpleName().equals("GpsProfileFragment") && top(activity).getView() != null);
        return activity;
    }

    /** Waits for a shown dialog whose title or message holds this text, and returns it. */
    static android.app.AlertDialog dialog(String text) {
        android.app.AlertDialog[] found = new android.app.AlertDialog[1];
        until("a dialog with " + text, () -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (!(d instanceof android.app.AlertDialog) || !d.isShowing()) continue;
                org.robolectric.shadows.ShadowAlertDialog s = org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d);
                if (String.valueOf(s.getTitle()).contains(text) || String.valueOf(s.getMessage()).contains(text))
                    found[0] = (android.app.AlertDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Presses a dialog's button (BUTTON_POSITIVE...) and lets the main looper run. */
    static void press(android.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Marker marker(GoogleMap map, String name) {
        for (Marker m : map.standInMarkers())
            if (m.getTag() instanceof GPSDevice && name.equals(((GPSDevice) m.getTag()).getName())) return m;
        return null;
    }

    static <T> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The screen shown in the content container (the last one added). */
    static Fragment top(FragmentActivity activity) {
        java.util.List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1);
    }

    /** The first visible view showing this text. */
    static View text(Activity activity, String text) {
        return jobs.share.Screens.text(activity.getWindow().getDecorView(), text);
    }
}
