package aldatix.gpsandroid.presesntation.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.ViewIds;
import app.ui.MainActivity2;

import com.aldatix.gpsandroid.production.R;

/**
 * Start screen for a user who is not logged in: hosts the intro, which leads to login or sign up.
 */
public final class StartActivity extends MainActivity2 {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_edit);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        if (savedInstanceState == null) {
            getNavigationController().clearBackStack();
            getNavigationController().showGuideFragment();
        }
    }

    public static final class Companion {
        private Companion() {}

        // The start replaces whatever task led here (launch, logout), as MainActivity's start does.
        public final void start(Context context) {
            Intent intent = new Intent(context, StartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
