package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import jp.kiroru.imagetrimmer.ImageTrimmerActivity;

/** The user's side of picking an icon: a photo from the camera or the gallery, then OK in the trimmer. */
public final class Photos {
    private Photos() {
    }

    /** Forgets FileProvider's roots, which it keeps per process while each test has a data directory of its own. Call before the picker opens. */
    public static void freshRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Chooses the source dialog's item (0 camera, 1 gallery), answers it with a 40x30 photo and trims it. */
    public static void pick(Activity host, int item) throws Exception {
        ShadowLooper.idleMainLooper();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowActivity.IntentForResult source = shadowOf(host).getNextStartedActivityForResult();
        Uri photo = item == 0 ? source.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.fromFile(new File(host.getCacheDir(), "picked.jpg"));
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (OutputStream out = host.getContentResolver().openOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(host).receiveResult(source.intent, Activity.RESULT_OK, item == 0 ? null : new Intent().setData(photo));
        ShadowActivity.IntentForResult trim = shadowOf(host).getNextStartedActivityForResult();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // taken here: the trimmer is built below
        }
        Activity trimmer = Robolectric.buildActivity(ImageTrimmerActivity.class, trim.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) trimmer.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        shadowOf(host).receiveResult(trim.intent, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
    }
}
