/*
 * Drawer toggle for MainActivity's toolbar that adds a content refresh to the standard open and
 * close handling of ActionBarDrawerToggle. It keeps the activity so it can look up the drawer
 * fragments through its fragment manager each time a drawer finishes opening.
 */
package aldatix.gpsandroid.presesntation.main;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.aldatix.gpsandroid.production.R;

import aldatix.gpsandroid.presesntation.main.gpsselect.GPSSelectFragment;
import aldatix.gpsandroid.presesntation.menu.menu.MenuFragment;

import app.ViewIds;

/**
 * Reloads whichever drawer fragment matches the id of the view passed to onDrawerOpened.
 */
public final class MainDrawerToggle extends ActionBarDrawerToggle {
   final MainActivity activity;

   MainDrawerToggle(MainActivity activity, DrawerLayout drawerLayout, View toolbar) {
      // The two string resources serve as the open and close descriptions that
      // ActionBarDrawerToggle requires.
      super(activity, drawerLayout, (Toolbar) toolbar, R.string.gps_map_drawer_open, R.string.gps_map_drawer_close);
      this.activity = activity;
   }

   @Override
   public void onDrawerOpened(View drawerView) {
      // The base handling runs first, so the indicator state is updated before any reload starts.
      super.onDrawerOpened(drawerView);
      int id = drawerView.getId();
      GPSSelectFragment gpsSelectFragment = null;
      MenuFragment menuFragment = null;
      // The opened view's id is compared with R.id values, while the fragment is looked up by a
      // ViewIds value. A view matching neither id triggers no reload, and a fragment of another
      // type is skipped.
      if (id == R.id.gps_select_fragment) {
         Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(ViewIds.gpsSelectFragment);
         if (fragment instanceof GPSSelectFragment) {
            gpsSelectFragment = (GPSSelectFragment) fragment;
         }

         if (gpsSelectFragment != null) {
            gpsSelectFragment.reload();
         }
      } else if (drawerView.getId() == R.id.menu_fragment) {
         Fragment fragment = this.activity.getSupportFragmentManager().findFragmentById(ViewIds.menuFragment);
         if (fragment instanceof MenuFragment) {
            menuFragment = (MenuFragment) fragment;
         }

         if (menuFragment != null) {
            menuFragment.reload();
         }
      }

   }
}
