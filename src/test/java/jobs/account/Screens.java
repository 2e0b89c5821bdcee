package jobs.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Screens.await;

/** Small steps a user takes on the account screens: type, click, follow, read a dialog. */
final class Screens {
    private Screens() {
    }

    static void type(EditText field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    static void click(View view) {
        assertTrue(view + " enabled", view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen's fragment of that class, once it is shown. */
    static <T extends Fragment> T shown(Activity activity, Class<T> type) {
        await(type.getSimpleName() + " shown", () -> find(activity, type) != null && find(activity, type).isResumed());
        return find(activity, type);
    }

    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The activity that this one starts next (intents to other apps passed over), built as Android builds it. */
    static Activity follow(Activity activity) {
        Intent[] next = {null};
        await("an activity started", () -> {
            while (next[0] == null && shadowOf(activity).peekNextStartedActivity() != null) {
                Intent i = shadowOf(activity).getNextStartedActivity();
                if (i.getComponent() != null) next[0] = i;
            }
            return next[0] != null;
        });
        try {
            return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The views of that type on the fragment's screen, in layout order. */
    static <T extends View> java.util.List<T> views(Fragment fragment, Class<T> type) {
        java.util.List<T> out = new java.util.ArrayList<>();
        collect(fragment.requireView(), type, out);
        return out;
    }


    private static <T extends View> void collect(View view, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE...) of the latest dialog. */
    static void press(int which) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the latest dialog still showing, or "" when none shows. */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (d != null && d.isShowing()) texts(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
}
