/*
 * Tests the start's side paths through the AppRun helpers. These are: no location fix, which leads
 * to the store picker; no network, which shows a dialog whose close button opens wireless
 * settings; the receiver registered for connectivity broadcasts; and the restaurant search
 * reordering the list.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import valnemex.foodbox.receivers.NetworkStateReceiver;

public class StartBranchesTest extends AppRun {

    @Test
    public void locationOffOpensStorePicker() throws Exception {
        // Passing null instead of a fix is the location-off case, so the container must hold the
        // picker fragment.
        FoodBox box = startApp(null);
        assertTrue(box.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LocationFragment);
    }

    @Test
    public void offlineShowsDialogThatOpensWirelessSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the active network before launch makes the splash activity find no connection
        // and show its dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.not_connected)).getText().toString().contains("not connected"));
        dialog.findViewById(R.id.nonet_dialog_close).performClick();
        // Robolectric records started activities instead of running them, so the close click is
        // checked through the next started intent's action.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void networkStateReceiverListensForConnectivityChanges() {
        boolean found = false;
        // Robolectric returns the receivers whose filters match the connectivity action, and any
        // one of them being a NetworkStateReceiver passes.
        for (android.content.BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            found |= receiver instanceof NetworkStateReceiver;
        }
        assertTrue(found);
    }

    @Test
    public void restaurantSearchMovesMatchToTopAndCloseRestores() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        RecyclerView list = (RecyclerView) box.findViewById(R.id.list_restaurent);
        SearchView search = (SearchView) box.findViewById(R.id.restaurant_search);
        ((EditText) search.findViewById(Resources.getSystem().getIdentifier("search_src_text", "id", "android"))).setText("Bir");
        assertEquals("Biryani House", first(list));
        search.findViewById(Resources.getSystem().getIdentifier("search_close_btn", "id", "android")).performClick();
        assertEquals("Dosa Corner", first(list));
        assertEquals("", search.getQuery().toString());
    }

    /**
     * Waits until position 0 has a view holder, because layout can lag the data change, then reads
     * the name of its bound item.
     */
    private static String first(RecyclerView list) throws Exception {
        waitFor("the list laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
        return ((RestaurantAdapter.ItemViewHolder) list.findViewHolderForAdapterPosition(0)).item.name;
    }
}
