package jobs.share;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.area.DataGraph;
import app.billing.ScreenNavigator;
import app.ui.MainActivity2;
import start.Start;
import stub.server.GpsServerStandIn;

/** The jobs' shared steps: reach a screen from the start, wait for the io() threads, find and click what the user sees. */
public final class Screens {
    private Screens() {
    }

    /** Adds the user to the stand-in and logs in as them. */
    public static void login(GpsServerStandIn server, String mail) throws Exception {
        new DataGraph(server).login(mail);
    }

    /** Launches the app as the launcher does: the screen it reaches. */
    public static Activity launch() {
        return Start.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static ScreenNavigator navigator(Activity a) {
        return ((MainActivity2) a).getNavigationController();
    }

    /** Idles the main looper until the condition holds (io() work runs on real threads), at most 10 s. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("waited for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The shown fragment of that class, once its view is up. */
    public static <T extends Fragment> T shown(Activity a, Class<T> type) {
        Object[] found = new Object[1];
        until(type.getSimpleName(), () -> {
            for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The visible view showing exactly that text, or null. */
    public static View text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The list's row views as its adapter makes them for the screen. */
    public static View row(ListView list, int position) {
        Adapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** The texts of the list's rows, one per row. */
    public static String rows(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = row(list, i);
            b.append(v instanceof TextView ? ((TextView) v).getText() : texts(v)).append('\n');
        }
        return b.toString();
    }

    /** The position of the list's first row showing that text, or -1. */
    public static int find(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (text(row(list, i), text) != null) return i;
        return -1;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString().trim();
    }

    /** Picks the drawer menu's item of that type on the map, then starts the screen it asks for. */
    public static Activity menu(Activity map, app.ui.MenuType type) {
        ListView list = shown(map, aldatix.gpsandroid.presesntation.menu.menu.MenuFragment.class).getView().findViewById(com.aldatix.gpsandroid.production.R.id.listView);
        until("menu items", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((app.ui.MenuItem2) list.getAdapter().getItem(i)).getMenuType() == type) list.performItemClick(row(list, i), i, i);
        ShadowLooper.idleMainLooper();
        return follow(map);
    }

    /** Waits for a dialog showing that text. */
    public static void dialog(String expected) {
        until("a dialog with " + expected, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(expected));
    }

    /** Presses the latest dialog's button (DialogInterface.BUTTON_POSITIVE, ...). */
    public static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) ((android.app.AlertDialog) d).getButton(which).performClick();
        else ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity the screen asked for, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
