/*
 * Checks the outlet search activity. Tapping the outlet header starts it, typing filters the
 * fetched outlets by name or by address line, and tapping a result closes the search and opens
 * that outlet's menu in the main activity. A search intent fills the same list and saves its query
 * as a recent suggestion. type enters text key by key and rows reads the listed rows' texts once
 * pending work has run.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import valnemex.foodbox.utils.DataItems;

public class SearchAllOutletsTest extends AppRun {

    @Test
    public void typedOutletNameListsItAndTapOpensItsMenu() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        box.findViewById(R.id.outletHeader).performClick();
        // Robolectric records the started activity instead of launching it, so the test builds the
        // search activity from that intent itself.
        Intent intent = shadowOf(box).getNextStartedActivity();
        assertEquals(SearchableActivity.class.getName(), intent.getComponent().getClassName());
        SearchableActivity search = Robolectric.buildActivity(SearchableActivity.class, intent).setup().get();
        type(search, "pondy");
        // Only the Pondy Bazaar outlet matches, listed as its name and its address line.
        assertEquals("FoodBox Pondy Bazaar\nT Nagar\n", rows(search));
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing an outlet finishes the search activity and hands control back to the main one.
        assertTrue(search.isFinishing());
        waitFor("the outlet's menu", () -> box.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FoodMenuFragment);
        assertEquals("FoodBox Pondy Bazaar", ((android.widget.TextView) box.findViewById(R.id.restaurantNameHeader)).getText().toString());
        StringBuilder texts = new StringBuilder();
        collectTexts(box.findViewById(R.id.pager), texts);
        assertTrue(texts.toString(), texts.toString().contains("Masala Chai"));
    }

    @Test
    public void searchIntentListsAddressMatchesAndSavesQuery() throws Exception {
        ActivityController<SearchableActivity> controller = Robolectric.buildActivity(SearchableActivity.class).setup();
        SearchableActivity search = controller.get();
        type(search, "x"); // the outlets are fetched on the first search
        // newIntent delivers an ACTION_SEARCH with the query, as a submitted search would.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "nagar"));
        // Both outlets have T Nagar as their address line, so "nagar" matches each of them through
        // the address.
        assertEquals("FoodBox Central\nT Nagar\nFoodBox Pondy Bazaar\nT Nagar\n", rows(search));
        // The provider's authority is read from the package manager, so the suggestions URI
        // follows whatever the manifest declares.
        String authority = search.getPackageManager().getProviderInfo(new ComponentName(search, SearchSuggestionProvider.class), 0).authority;
        waitFor("the query saved", () -> {
            // The cursor is closed on every poll by try-with-resources; exactly one saved row for
            // "nagar" is expected.
            try (Cursor saved = search.getContentResolver().query(Uri.parse("content://" + authority + "/suggestions"),
                    new String[]{"query"}, "query = ?", new String[]{"nagar"}, null)) {
                return saved.getCount() == 1;
            }
        });
        type(search, "zz");
        // A query matching nothing leaves the list with no rows.
        assertEquals("", rows(search));
    }

    /** Types into the search field key by key, letting the outlets arrive after the first key. */
    private static void type(SearchableActivity search, String text) throws Exception {
        EditText field = (EditText) search.findViewById(R.id.search_src_text);
        for (int i = 0; i < text.length(); i++) {
            // Appending one character at a time fires a text change for each key.
            field.append(text.substring(i, i + 1));
            waitFor("all outlets", () -> !DataItems.allItems.isEmpty());
        }
    }

    private static String rows(SearchableActivity search) {
        // Idling the main looper runs any pending filtering and list updates before the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        collectTexts(search.findViewById(R.id.search_recycler_view), texts);
        return texts.toString();
    }
}
