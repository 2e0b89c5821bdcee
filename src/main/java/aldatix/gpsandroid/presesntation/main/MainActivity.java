/*
 * Main map screen built around a DrawerLayout with two side drawers: a menu fragment and a
 * GPS-select fragment. onCreate binds the layout and sets the toolbar as the action bar.
 * setupDrawer then clears the back stack, shows the map with the launch extras, sizes both drawer
 * fragments to a fraction of the screen width, and wires the filter button. Last, onCreate
 * subscribes a DeviceTokenObserver to the push token registry. lockDrawer and enableDrawer switch
 * between two modes: one locks the drawers and detaches every listener; the other unlocks them and
 * attaches listeners that close the drawer before forwarding the selection.
 */
package aldatix.gpsandroid.presesntation.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldatix.gpsandroid.production.R;

import app.databinding.DrawerLayoutBinding;

import gpsmap.MapFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.push.DeviceTokenObserver;
import app.push.PushTokenRegistry;

import aldatix.gpsandroid.presesntation.main.gpsselect.GPSSelectFragment;
import aldatix.gpsandroid.presesntation.menu.menu.MenuFragment;

import app.ViewIds;

import app.ui.GpsFilter;
import app.ui.MainActivity2;
import app.ui.MenuItem2;

public final class MainActivity extends MainActivity2 {

    public static final aldatix.gpsandroid.presesntation.main.MainActivity.Companion Companion = new aldatix.gpsandroid.presesntation.main.MainActivity.Companion();
    public Map<Integer, View> viewCache20;
    /**
     * Fraction of the screen width given to each drawer. For example, a 1080 px wide display
     * yields (int) (1080 * 0.75) = 810 px.
     */
    private final double drawerWidthRatio;
    /**
     * Created on the first getDrawerToggle call as a MainDrawerToggle. The factory dereferences
     * binding, so it must not run before onCreate has assigned binding.
     */
    private final Lazy drawerToggle;
    /**
     * Inflated on first use with no parent and then reused. enableDrawer, setupDrawer and
     * titleListener therefore all work on the same view instance.
     */
    private final Lazy customNavigationViewLazy;
    /**
     * Writes each device filter name reported by the map into the filter button of the custom
     * navigation view, inflating that view first if needed.
     */
    private final MapFragment.DeviceFilterListener titleListener;
    /**
     * Assigned in onCreate; the drawer methods, the button handler and the lazy toggle all read
     * it.
     */
    private DrawerLayoutBinding binding;

    // ** DRAWER **-------------------------------------------------------------------------

    private final ActionBarDrawerToggle getDrawerToggle() {
        return (ActionBarDrawerToggle) this.drawerToggle.getValue();
    }

    private View getCustomNavigationView() {
        Object value = this.customNavigationViewLazy.getValue();
        return (View) value;
    }

    private void setupDrawer(Bundle restoredState) {
        getNavigationController().clearBackStack();
        // The restored state is the launch Intent's extras, which are null when the intent carries
        // none or is absent.
        getNavigationController().showMap(this.titleListener, restoredState);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * this.drawerWidthRatio);
        FragmentManager fragmentManager = getSupportFragmentManager();
        int menuFragmentId = ViewIds.menuFragment;
        // findFragmentById is dereferenced directly, so the layout must contain a fragment with
        // this id or the call throws; only its view may be null.
        View menuView = fragmentManager.findFragmentById(menuFragmentId).getView();
        if (menuView != null) {
            View currentMenuView = getSupportFragmentManager().findFragmentById(menuFragmentId).getView();
            ViewGroup.LayoutParams layoutParams;
            // The width is written into the view's existing params object, and that object is then
            // passed back through setLayoutParams so the new width is applied.
            if (currentMenuView != null && (layoutParams = currentMenuView.getLayoutParams()) != null) {
                layoutParams.width = width;
            } else {
                layoutParams = null;
            }

            menuView.setLayoutParams(layoutParams instanceof DrawerLayout.LayoutParams ? (DrawerLayout.LayoutParams) layoutParams : null);
        }

        FragmentManager fragmentManager1 = getSupportFragmentManager();
        int gpsSelectFragmentId = ViewIds.gpsSelectFragment;
        // Same sizing as the menu drawer, so both drawers share one width.
        View gpsSelectView = fragmentManager1.findFragmentById(gpsSelectFragmentId).getView();
        if (gpsSelectView != null) {
            View currentGpsSelectView = getSupportFragmentManager().findFragmentById(gpsSelectFragmentId).getView();
            ViewGroup.LayoutParams layoutParams;
            if (currentGpsSelectView != null && (layoutParams = currentGpsSelectView.getLayoutParams()) != null) {
                layoutParams.width = width;
            } else {
                layoutParams = null;
            }

            gpsSelectView.setLayoutParams(layoutParams instanceof DrawerLayout.LayoutParams ? (DrawerLayout.LayoutParams) layoutParams : null);
        }

        // Reading the custom navigation view here triggers its lazy inflation. Its filter button
        // opens the drawer at gravity 8388613, the same gravity the filter listener in
        // enableDrawer closes.
        MainActivity activity = this;
        ((Button) getCustomNavigationView().findViewById(ViewIds.filterButton)).setOnClickListener(view -> onMenuButtonClick(activity, view));
    }

    private static final void onMenuButtonClick(MainActivity activity, View view) {
        DrawerLayout drawerLayout = activity.binding.drawerLayout;
        drawerLayout.openDrawer(8388613);
    }

    /**
     * Used only while the drawer is locked, when the toolbar navigation icon is redirected to back
     * handling.
     */
    private static final void onNavigationClick(MainActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Memoizes view lookups in viewCache20. A miss is not stored, so a missing id is searched
     * again on every call and returns null.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache20;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void lockDrawer() {
        DrawerLayout drawerLayout = this.binding.drawerLayout;
        // Lock mode 1 is applied, and the toggle is removed as a drawer listener, so its
        // onDrawerOpened reload no longer fires while locked.
        drawerLayout.setDrawerLockMode(1);
        drawerLayout.removeDrawerListener(this.getDrawerToggle());
        ActionBarDrawerToggle toggle = this.getDrawerToggle();
        MainActivity activity = this;
        // The navigation icon now acts as back and the drawer indicator is hidden. The custom
        // action-bar view is removed, which takes the filter button out of the toolbar.
        toggle.setToolbarNavigationClickListener(view -> onNavigationClick(activity, view));
        toggle.setDrawerIndicatorEnabled(false);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setCustomView((View) null);
        }

        Fragment fragment = this.getSupportFragmentManager().findFragmentById(ViewIds.menuFragment);
        MenuFragment menuFragment;
        if (fragment instanceof MenuFragment) {
            menuFragment = (MenuFragment) fragment;
        } else {
            menuFragment = null;
        }

        if (menuFragment != null) {
            // Clearing both fragment listeners stops selections from reaching earlier callbacks. A
            // fragment that is absent or of another type is skipped.
            menuFragment.setListener(null);
        }

        fragment = this.getSupportFragmentManager().findFragmentById(ViewIds.gpsSelectFragment);
        GPSSelectFragment gpsSelectFragment;
        if (fragment instanceof GPSSelectFragment) {
            gpsSelectFragment = (GPSSelectFragment) fragment;
        } else {
            gpsSelectFragment = null;
        }

        if (gpsSelectFragment != null) {
            gpsSelectFragment.setListener(null);
        }
    }

    public final void enableDrawer(MenuFragment.ItemSelectListener onMenuSelectedListener, GPSSelectFragment.FilterSelectListener onFilterSelectedListener) {
        DrawerLayout drawerLayout = this.binding.drawerLayout;
        // Reverses lockDrawer: lock mode 0 is applied and the toggle is added back as a drawer
        // listener.
        drawerLayout.setDrawerLockMode(0);
        drawerLayout.addDrawerListener(this.getDrawerToggle());
        ActionBarDrawerToggle toggle = this.getDrawerToggle();
        toggle.setToolbarNavigationClickListener(null);
        toggle.setDrawerIndicatorEnabled(true);
        // syncState runs after the indicator is re-enabled so the icon matches the drawer's
        // current open or closed state.
        toggle.syncState();
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1, -1);
            // The same lazily inflated navigation view is reinstalled each time, so a filter name
            // set while the drawer was locked is still shown.
            actionBar.setCustomView(this.getCustomNavigationView(), layoutParams);
        }

        Fragment fragment = this.getSupportFragmentManager().findFragmentById(ViewIds.menuFragment);
        MenuFragment menuFragment;
        if (fragment instanceof MenuFragment) {
            menuFragment = (MenuFragment) fragment;
        } else {
            menuFragment = null;
        }

        if (menuFragment != null) {
            menuFragment.setListener(new MenuFragment.ItemSelectListener() {
                @Override
                public void onMenuSelected(MenuItem2 menu) {
                    // Closes the drawer at gravity 8388611 before forwarding the selection. The
                    // caller's listener is captured as passed, so a null listener throws on the
                    // first selection.
                    MainActivity.this.binding.drawerLayout.closeDrawer(8388611);
                    onMenuSelectedListener.onMenuSelected(menu);
                }
            });
        }

        fragment = this.getSupportFragmentManager().findFragmentById(ViewIds.gpsSelectFragment);
        GPSSelectFragment gpsSelectFragment;
        if (fragment instanceof GPSSelectFragment) {
            gpsSelectFragment = (GPSSelectFragment) fragment;
        } else {
            gpsSelectFragment = null;
        }

        if (gpsSelectFragment != null) {
            gpsSelectFragment.setListener(new GPSSelectFragment.FilterSelectListener() {
                @Override
                public void onFilterSelected(GpsFilter filter) {
                    // Closes the drawer at gravity 8388613, the one the filter button opens, and
                    // then forwards the chosen filter.
                    MainActivity.this.binding.drawerLayout.closeDrawer(8388613);
                    onFilterSelectedListener.onFilterSelected(filter);
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // binding must be set before setupDrawer and before anything reads the lazy toggle, since
        // both dereference it.
        this.binding = (DrawerLayoutBinding) viewDataBinding;
        this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
        Intent intent = this.getIntent();
        this.setupDrawer(intent != null ? intent.getExtras() : null);
        // Each onCreate call subscribes a new observer built from the user info use case.
        PushTokenRegistry.INSTANCE.subscribe(new DeviceTokenObserver(this.getUserInfoUseCase()));
    }

    public MainActivity() {
        this.viewCache20 = new LinkedHashMap<>();
        this.drawerWidthRatio = 0.75D;
        // The factory takes the bound DrawerLayout and the cached toolbar. It runs only on the
        // first getDrawerToggle call, after onCreate has set them up.
        this.drawerToggle = LazyKt.lazy(new Function0<ActionBarDrawerToggle>() {
            @Override
            public ActionBarDrawerToggle invoke() {
                DrawerLayout drawerLayout = MainActivity.this.binding.drawerLayout;
                View toolbar = MainActivity.this.findCachedView(ViewIds.toolbar);
                return new MainDrawerToggle(MainActivity.this, drawerLayout, toolbar);
            }
        });
        this.customNavigationViewLazy = LazyKt.lazy(new Function0<View>() {
            @Override
            public View invoke() {
                return MainActivity.this.getLayoutInflater().inflate(R.layout.view_gps_map_navigation, (ViewGroup) null);
            }
        });
        this.titleListener = new MapFragment.DeviceFilterListener() {
            @Override
            public void onDeviceFilterChanged(String name) {
                ((Button) MainActivity.this.getCustomNavigationView().findViewById(ViewIds.filterButton)).setText(name);
            }
        };
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Companion.start passes optional launch data: a null initialGpsId or type leaves that
         * extra out of the intent entirely.
         */
        public final void start(Context context, Long initialGpsId, String type) {
            Intent intent = new Intent(context, aldatix.gpsandroid.presesntation.main.MainActivity.class);
            // The flags are fixed and apply to every start through this method.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (initialGpsId != null) {
                // Stored as a primitive long extra under "initial_gps_id".
                intent.putExtra("initial_gps_id", initialGpsId.longValue());
            }

            if (type != null) {
                intent.putExtra("type", type);
            }

            context.startActivity(intent);
        }
    }
}
