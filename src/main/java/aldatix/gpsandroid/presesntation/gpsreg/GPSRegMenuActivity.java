/*
 * Activity that hosts the registration menu. onCreate inflates its layout, installs the cached
 * toolbar as the support action bar, and then has the navigation controller clear its back stack
 * and show the reg menu, in that order. Companion.start opens it with a plain explicit Intent that
 * carries no extras or flags.
 */
package aldatix.gpsandroid.presesntation.gpsreg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.aldatix.gpsandroid.production.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ViewIds;

import app.ui.MainActivity2;

public final class GPSRegMenuActivity extends MainActivity2 {

    public static final Companion Companion = new Companion();
    public Map<Integer, View> viewCache;

    public GPSRegMenuActivity() {
        viewCache = new LinkedHashMap<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_reg_menu);

        setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));

        initMenu();
    }

    /**
     * Each id is looked up through findViewById once, and hits are memoized in viewCache. A
     * missing view is never cached, so later calls for that id search again and return null each
     * time.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }


    // ** MENU **-------------------------------------------------------------------------

    private void initMenu() {
        getNavigationController().clearBackStack();
        getNavigationController().showRegMenu();

    }

    public static final class Companion {

        private Companion() {
        }

        public final void start(Context context) {
            Intent intent = new Intent(
                    context,
                    GPSRegMenuActivity.class
            );
            context.startActivity(intent);
        }
    }
}
