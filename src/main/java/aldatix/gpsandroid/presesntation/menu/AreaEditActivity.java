/*
 * Hosts the area editing screen: onCreate inflates activity_area_edit and makes its toolbar the
 * support action bar. It then has the navigation controller clear its back stack and navigate to
 * area editing. Companion.start opens this activity with an explicit Intent.
 */
package aldatix.gpsandroid.presesntation.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ViewIds;
import app.ui.MainActivity2;

import com.aldatix.gpsandroid.production.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AreaEditActivity extends MainActivity2 {
    public static final Companion Companion = new Companion();

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    private final void initData() {
        getNavigationController().clearBackStack();
        getNavigationController().navigateToAreaEdit();
    }

    // Returns the view with the given id, caching the lookup.
    public View findViewCached(int id) {
        // Only non-null lookups are stored, so an id missing from the layout is searched again on
        // every call; this class never clears the map.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar lookup, because findViewById returns null
        // until the content view exists.
        setContentView(R.layout.activity_area_edit);
        Toolbar toolbar = (Toolbar) findViewCached(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        initData();
    }

    public static final class Companion {
        private Companion() {}

        public final void start(Context context) {
            context.startActivity(new Intent(context, AreaEditActivity.class));
        }
    }
}
