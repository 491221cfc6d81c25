/*
 * Walks the store picker shown when the app starts without a location fix. Before each test, the
 * picker is opened and its loading dialog is awaited. The pick method drives one city, area or
 * store field through its list dialog and returns the entries shown. The tests then check either
 * that the chosen store's menu opens or that each empty field is flagged.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.SessionState;

public class StorePickerTest extends AppRun {

    FoodBox box;

    @Before
    public void openStorePicker() throws Exception {
        box = startApp(null);
        waitForLoading();
    }

    @Test
    public void pickCityAreaStoreOpensThatStoresMenu() throws Exception {
        // The picks depend on each other: picking the city starts a load that must end before the
        // area list opens, and the stores listed are those of the chosen area.
        assertEquals(set("Chennai", "Bangalore"), pick(R.id.city, "Chennai"));
        waitForLoading();
        assertEquals(set("T Nagar", "Velachery"), pick(R.id.area, "T Nagar"));
        assertEquals(set("FoodBox Central", "FoodBox Pondy Bazaar"), pick(R.id.store, "FoodBox Pondy Bazaar"));
        box.findViewById(R.id.btn_location_continue).performClick();
        waitFor("the store's menu", () -> box.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FoodMenuFragment);
        assertEquals("FoodBox Pondy Bazaar", ((TextView) box.findViewById(R.id.restaurantNameHeader)).getText().toString());
        StringBuilder texts = new StringBuilder();
        collectTexts(box.findViewById(R.id.pager), texts);
        assertTrue(texts.toString(), texts.toString().contains("Masala Chai"));
    }

    @Test
    public void continueWithEmptyFieldsMarksEachRequired() throws Exception {
        box.findViewById(R.id.btn_location_continue).performClick();
        // Idling the main looper runs the click's posted work before the errors are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.city, R.id.area, R.id.store}) {
            assertEquals("This field is required", ((TextView) box.findViewById(id)).getError().toString());
        }
        assertTrue(box.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LocationFragment);
    }

    /** Opens the picker of a field, returns what it lists and taps the given entry. */
    private Set<String> pick(int field, String entry) {
        box.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.orderslist);
        // ListView rows are not created until layout; populateItems makes Robolectric build them
        // so getChildAt can reach each row.
        shadowOf(list).populateItems();
        Set<String> shown = new HashSet<>();
        TextView tap = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i).findViewById(R.id.text);
            shown.add(row.getText().toString());
            // Keeps the row showing the entry. If no row shows it, tap stays null and the click
            // below fails the test with a NullPointerException.
            tap = entry.equals(row.getText().toString()) ? row : tap;
        }
        tap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(entry, ((TextView) box.findViewById(field)).getText().toString());
        return shown;
    }

    private static void waitForLoading() throws InterruptedException {
        // Assumes the latest dialog is the loading one, and passes once that dialog is dismissed.
        waitFor("loading to end", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static Set<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }
}
