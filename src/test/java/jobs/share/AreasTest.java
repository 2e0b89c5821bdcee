/*
 * Drives the area list reached from the drawer menu, and adding or renaming an area on the adjust
 * map with place search. Each step acts on a view and then waits with until for the server's area
 * listing or the list rows to change, because both update later than the click. The helpers find a
 * row by its text: tap waits for the row and clicks it, and delete presses the row's delete button
 * and confirms. One test turns a frequent place into an area and deletes both; the other adds an
 * area from a search result, then renames it after a back press asks to discard the change.
 */
package jobs.share;

import static jobs.share.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.aldatix.gpsandroid.production.R;

import aldatix.gpsandroid.presesntation.menu.AreaEditActivity;
import app.ViewIds;
import app.area.edit.AreaEditFragment;
import app.lorrorel.AreaAdjustFragment;
import app.ui.MenuType;
import start.Start;
import stub.server.GpsServerStandIn;

/** The area list from the drawer menu, and adding or editing an area on the map with place search. */
@RunWith(RobolectricTestRunner.class)
public class AreasTest {
    static GpsServerStandIn server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Start.startServer();
    }

    private static ListView areaList(Activity a) {
        // The list belongs to the shown AreaEditFragment; the fragment must be on screen, or its
        // view is not there.
        return shown(a, AreaEditFragment.class).getView().findViewById(ViewIds.list_area_edit_menu);
    }

    private static void tap(ListView list, String text) {
        // Waits until a row with the text exists, since rows appear only after the server answers.
        until(text + " row", () -> find(list, text) >= 0);
        int i = find(list, text);
        // The row's position is passed both as the position and as the id of the click.
        list.performItemClick(row(list, i), i, i);
        // Lets the work posted by the click run before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    private static void delete(ListView list, String text) {
        until(text + " row", () -> find(list, text) >= 0);
        row(list, find(list, text)).findViewById(R.id.deleteButton).performClick();
        // Deleting asks for confirmation, and only the positive button completes it.
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aFrequentPlaceBecomesAnAreaThenBothAreDeleted() throws Exception {
        login(server, "aan@example.com");
        long gpsId = server.addDevice("aan@example.com", "Car", 35.68, 139.76);
        // The frequent place is seeded on the server for the device, so it shows in the list under
        // that name.
        server.addFrequentPlace("aan@example.com", gpsId, "Park", 35.70, 139.77);
        Activity edit = menu(launch(), MenuType.AREA_EDIT);
        assertEquals(AreaEditActivity.class, edit.getClass());
        ListView list = areaList(edit);
        tap(list, "Park");
        // Tapping the place asks whether to make an area of it; confirming creates an area of the
        // same name.
        press(DialogInterface.BUTTON_POSITIVE);
        // The server's area listing must then match the expected text exactly.
        until("area made", () -> server.areaNames("aan@example.com").equals("Park,|Park,"));

        // Waits until the list holds two "Park" rows, so the two deletes below act on two
        // different rows.
        until("two Park rows", () -> find(list, "Park") != list.getAdapter().getCount() - 1 && rows(list).indexOf("Park") != rows(list).lastIndexOf("Park"));
        delete(list, "Park");
        // The first delete takes away the area; the server listing must match the text asserted
        // here.
        until("area deleted", () -> server.areaNames("aan@example.com").equals("|Park,"));
        delete(list, "Park");
        // The second delete takes away the frequent place, leaving the listing with neither.
        until("place deleted", () -> server.areaNames("aan@example.com").equals("|"));
        until("list empty of it", () -> find(list, "Park") < 0);
    }

    @Test
    public void anAreaIsAddedFromAPlaceSearchThenRenamed() throws Exception {
        login(server, "ban@example.com");
        server.addDevice("ban@example.com", "Car", 35.68, 139.76);
        Activity edit = menu(launch(), MenuType.AREA_EDIT);
        // The add row opens the adjust map for a new area.
        tap(areaList(edit), "+ Add an area");
        AreaAdjustFragment map = shown(edit, AreaAdjustFragment.class);
        EditText name = map.getView().findViewById(ViewIds.areaNameText);
        // With the name still empty, save stays off.
        until("name empty: save off", () -> !map.getView().findViewById(ViewIds.confirmButton).isEnabled());

        // The search field lives in the action bar's custom view, not in the fragment's view.
        EditText search = ((AppCompatActivity) edit).getSupportActionBar().getCustomView().findViewById(R.id.searchText);
        search.requestFocus();
        // Typing part of a name is expected to bring up place suggestions in the map's list.
        search.setText("Tokyo Tow");
        ListView places = map.getView().findViewById(ViewIds.listView);
        // Choosing a suggestion fills in the name and turns save on.
        tap(places, "Tokyo Tower");
        until("name offered", () -> name.getText().toString().equals("Tokyo Tower"));
        until("save on", () -> map.getView().findViewById(ViewIds.confirmButton).isEnabled());
        map.getView().findViewById(ViewIds.confirmButton).performClick();
        until("area added", () -> server.areaNames("ban@example.com").equals("Tokyo Tower,|"));

        // Tapping the saved area opens the adjust map again, filled in with its current name.
        tap(areaList(edit), "Tokyo Tower");
        AreaAdjustFragment again = shown(edit, AreaAdjustFragment.class);
        EditText rename = again.getView().findViewById(ViewIds.areaNameText);
        assertEquals("Tokyo Tower", rename.getText().toString());
        rename.setText("Tower");
        // Back with an unsaved name change asks whether to discard it.
        edit.onBackPressed();
        dialog(edit.getString(R.string.dialog_title_area_adjust_discard_confirmation));
        // Answering no keeps the editor open, with the typed name still in the field.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(again.isVisible());
        again.getView().findViewById(ViewIds.confirmButton).performClick();
        // Saving from the same editor then renames the area on the server.
        until("area renamed", () -> server.areaNames("ban@example.com").equals("Tower,|"));
    }
}
