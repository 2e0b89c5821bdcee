/*
 * Entry activity: it shows the launch layout, asks the navigation controller to launch, and routes
 * the starting Intent only after a result with request code 100 comes back. handleLaunchIntent
 * picks exactly one route per call, checking in this order: a relaunch from history, then a data
 * URI, then an extras bundle, then a default.
 */
package aldatix.gpsandroid.presesntation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.aldatix.gpsandroid.production.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import app.log.Logger;

import app.ui.MainActivity2;

public final class LaunchActivity extends MainActivity2 {

    public static final Companion Companion = new Companion();
    public Map<Integer, View> viewCache;

    public LaunchActivity() {
        viewCache = new LinkedHashMap<>();
    }


    // ** LIFECYCLE **-------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        getNavigationController().launch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is ignored here once the superclass has seen it.
        if (requestCode == 100) {
            handleLaunchIntent();
        }
    }


    // ** Launch INTENT **-----------------------------------------------------------------------

    public final void handleLaunchIntent() {
        Intent it = getIntent();

        String action = it != null ? it.getAction() : null;
        Uri uri1 = it != null ? it.getData() : null;
        Bundle bundle = it != null ? it.getExtras() : null;

        Logger.log("Launch Intent | action:" + action + " data:" + uri1 + " extra:" + bundle);

        // relaunched from the recent apps history
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            String extraType = null;

            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle1 = intent.getExtras();
                if (bundle1 != null) {
                    extraType = bundle1.getString("type");
                }
            }

            // equals is called on the constant, so a missing "type" extra (null) fails the test
            // and control falls through to the URI check instead of throwing.
            if ("OPEN_GPS_PROFILE".equals(extraType)) {
                getNavigationController().navigateAfterLogin();
                return;
            }
        }

        // ** check URI **
        Unit action2 = null;
        Uri uri = null;
        Intent intent = getIntent();
        if (intent != null) {
            uri = intent.getData();
        }

        // A URI wins over extras: when both are present, only handleUri runs. This branch also
        // finishes the activity, whereas the extras branch leaves it open.
        if (uri != null) {
            action2 = Unit.INSTANCE;
            getNavigationController().handleUri(uri);
            finish();
        } else {
            Intent intent2 = getIntent();
            if (intent2 != null) {
                Bundle bundle1 = intent2.getExtras();
                if (bundle1 != null) {
                    action2 = Unit.INSTANCE;
                    getNavigationController().handleExtras(bundle1);
                }
            }
        }

        // action2 is non-null only when a URI or an extras bundle was handled, and action3 inverts
        // it. So navigateAfterLogin runs only when the intent carried neither.
        Unit action3 = action2 != null ? null : Unit.INSTANCE;
        if (action3 != null) {
            getNavigationController().navigateAfterLogin();
        }
    }


    public static final class Companion {

        private Companion() {
        }
    }
}
