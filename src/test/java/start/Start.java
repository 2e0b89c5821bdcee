package start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.InitializationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import aldatix.gpsandroid.presesntation.LaunchActivity;
import app.area.DataGraph;
import stub.server.GpsServerStandIn;

/**
 * The host's part: starts the GPS server stand-in, points the app at it, starts the app under Robolectric
 * from its manifest (App, then LaunchActivity as the launcher starts it) and reports the screen reached.
 * Arguments: `login=MAIL` first adds and logs in that user, `device=NAME` gives them a device with a short
 * track; any other argument is the launch intent's URI.
 */
public final class Start {
    public static void main(String[] args) {
        // the sandbox loads its own copy of this class: the arguments go over as a property
        System.setProperty("start.args", String.join("\n", args));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Launch.class).wasSuccessful() ? 0 : 1);
    }

    /** The activity that launch reached; a test recreates it through this, as a rotation does. */
    public static ActivityController<? extends Activity> shown;

    /** Launches the app the way Android does and follows the activities it starts (the newest of a turn; a permission request names none). */
    public static Activity launch(Intent intent) {
        shown = Robolectric.buildActivity(LaunchActivity.class, intent).setup();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = null;
            for (Intent started; (started = Shadows.shadowOf(shown.get()).getNextStartedActivity()) != null; ) if (next == null && started.getComponent() != null) next = started; // handed out newest first
            if (next == null) break;
            ActivityController<? extends Activity> covered = shown.pause();
            try {
                shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            covered.stop(); // as Android does once the next one shows; a finished one ends
            if (covered.get().isFinishing()) covered.destroy();
        }
        ShadowLooper.idleMainLooper();
        return shown.get();
    }

    /** The screen: the activity, its title, its fragments and the texts it shows. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("screen: " + activity.getClass().getSimpleName());
        CharSequence title = activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null
                ? ((AppCompatActivity) activity).getSupportActionBar().getTitle() : activity.getTitle();
        out.append("\ntitle: ").append(title);
        if (activity instanceof AppCompatActivity)
            out.append("\nfragments: ").append(((AppCompatActivity) activity).getSupportFragmentManager().getFragments());
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("\n  ").append(view.getClass().getSimpleName()).append(": ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    /** Starts the stand-in and points the app at it; runs before the App is created. */
    public static GpsServerStandIn startServer() throws java.io.IOException {
        GpsServerStandIn server = GpsServerStandIn.start(0);
        System.setProperty("gps.server.url", server.baseUrl() + "/");
        System.setProperty("gps.tips.url", server.baseUrl() + "/messages/tips.txt");
        System.setProperty("gps.device.url", server.baseUrl());
        System.setProperty("gps.news.url", server.baseUrl() + "/news.html");
        return server;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        static GpsServerStandIn server;

        @BeforeClass
        public static void serve() throws Exception {
            server = startServer();
        }

        @Test
        public void launch() throws Exception {
            Robolectric.setupContentProvider(InitializationProvider.class); // as Android does at process start
            DataGraph graph = new DataGraph(server);
            String user = null;
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            for (String arg : System.getProperty("start.args", "").split("\n")) {
                if (arg.isEmpty()) continue;
                if (arg.startsWith("login=")) graph.login(user = arg.substring(6));
                else if (arg.startsWith("device=")) graph.server.addDevice(user, arg.substring(7), 35.68, 139.76, 35.69, 139.77);
                else intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
            }
            System.out.println("GPS server stand-in: " + graph.server.baseUrl());
            System.out.println(describe(Start.launch(intent)));
            graph.server.stop();
        }
    }
}
