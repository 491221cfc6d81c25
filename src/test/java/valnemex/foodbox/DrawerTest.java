/*
 * Drives the main activity's navigation drawer. A logged-out user sees two rows, Menu and Help,
 * and a signed-in user sees five, adding Orders, Account and Logout. The tests cover the orders
 * list, logout, which empties the cart, frees the server-side stock lock and clears both login
 * kinds, and the account form's saving and validation. openDrawer reads the rows' icons, tap picks
 * a row by icon, signedIn plants a stored login before start, and stockOf101 reads one item's
 * stock from the server to watch locks being taken and released.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.viewholders.DrawerItem;

public class DrawerTest extends UserRun {

    @Test
    public void loggedOutDrawerShowsHelpAndMenu() throws Exception {
        box = startApp(fix(LATITUDE, LONGITUDE));
        // Only two rows are shown when nobody is logged in, and tap looks them up by icon.
        assertEquals(Arrays.asList(R.drawable.navigationmenu, R.drawable.navigationhelp), openDrawer());
        tap(R.drawable.navigationhelp);
        waitShown(HelpFragment.class);
        assertEquals("file:///android_asset/help_content.html", shadowOf((WebView) view(R.id.help_view)).getLastLoadedUrl());
        // Opening and closing the asset throws IOException if the help page the WebView loaded is
        // not packaged.
        box.getAssets().open("help_content.html").close();
        tap(R.drawable.navigationmenu);
        waitShown(RestaurantListFragment.class);
        assertEquals(2, ((RecyclerView) view(R.id.list_restaurent)).getAdapter().getItemCount());
    }

    @Test
    public void ordersListTheUsersOrdersNewestFirst() throws Exception {
        checkout();
        waitShown(LoginFragment.class);
        type(R.id.mobileno, "9876543210");
        type(R.id.password, "secret123");
        click(R.id.email_sign_in_button);
        waitShown(PickupFragment.class);
        // A second order, for outlet 2, is placed directly on the server, so the user has two
        // orders from two outlets.
        http("/sendorderrequest", "{\"mobileno\":\"9876543210\",\"outletid\":2,\"orderdetails\":{\"301\":{\"item_id\":301,\"count\":1}}}", "application/json");
        JsonArray history = JsonParser.parseString(http("/getorderhistory/9876543210", null, null)).getAsJsonObject()
                .getAsJsonObject("orderhistory").getAsJsonArray("order_history");
        // The server's history lists orders in the order they were placed, so index 1 is the one
        // just sent, while the screen is expected to put it first.
        JsonObject newest = history.get(1).getAsJsonObject();
        tap(R.drawable.navigationorders);
        waitShown(OrdersFragment.class);
        RecyclerView rows = (RecyclerView) view(R.id.orderslist);
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("FoodBox Pondy Bazaar", text(row, R.id.ordered_outlet_name));
        // The server's dd-MM-yyyy-HH-mm-ss timestamp is reformatted to a month name and a 12-hour
        // clock with an AM/PM marker; both formatters use the default locale, as the screen's
        // formatting is expected to.
        assertEquals(new SimpleDateFormat("MMM dd,yyyy hh:mm a").format(new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss")
                .parse(newest.get("date_of_order").getAsString())), text(row, R.id.ordered_time));
        assertEquals("Ordered", text(row, R.id.ordered_status));
        assertEquals("FoodBox Central", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.ordered_outlet_name));
        // The row's arrow reopens the pickup screen for that order, shown by its order number.
        row.findViewById(R.id.arrow_getorders).performClick();
        waitShown(PickupFragment.class);
        assertEquals(newest.get("ordernumber").getAsString(), text(shown().getView(), R.id.order_number));
    }

    @Test
    public void logoutEmptiesCartReleasesLockAndSignsOut() throws Exception {
        checkout();
        waitShown(LoginFragment.class);
        click(R.id.fb_login_button);
        // The fake result stands in for the Facebook activity returning OK with a profile, which
        // takes the app on to registration for a phone number.
        shadowOf(box).receiveResult(shadowOf(box).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("facebookProfile", "{\"id\":\"7\",\"name\":\"Arun Das\",\"email\":\"arun@example.com\"}"));
        waitShown(RegisterFragment.class);
        type(R.id.edit_phone, "9123456780");
        click(R.id.button_register);
        waitShown(PickupFragment.class);
        tap(R.drawable.navigationmenu);
        waitShown(RestaurantListFragment.class);
        addFirstItem();
        assertEquals(View.VISIBLE, box.findViewById(R.id.cartView).getVisibility());
        // A lock for one unit of item 101 is taken directly on the server for this user, so the
        // stock drops to 8.
        http("/sendlockrequest", "{\"mobileno\":\"9123456780\",\"items\":[{\"item_id\":101,\"count\":1}]}", "application/json");
        assertEquals(8, stockOf101());
        tap(R.drawable.navigationlogout);
        // Logout must hand the locked unit back, so the stock returns from 8 to 9; the wait polls
        // because the release is a network call.
        waitFor("the lock released", () -> stockOf101() == 9);
        assertTrue(AppController.cartItems.isEmpty());
        assertEquals(View.GONE, box.findViewById(R.id.cartView).getVisibility());
        assertNull(AccessToken.getCurrentAccessToken());
        // getBoolean defaults to true here, so the check passes only when both keys are present
        // and set to false.
        assertFalse(prefs().getBoolean("login", true) || prefs().getBoolean("isFacebook", true));
        // After logout the drawer falls back to the two logged-out rows.
        assertEquals(Arrays.asList(R.drawable.navigationmenu, R.drawable.navigationhelp), openDrawer());
        assertTrue(shown() instanceof RestaurantListFragment);
    }

    @Test
    public void accountShowsTheUserAndSavesAddressAndBirthDate() throws Exception {
        accountOfSignedInUser();
        assertEquals("Asha Kumar", text(shown().getView(), R.id.userName));
        assertEquals("asha@example.com", text(shown().getView(), R.id.userEmail));
        assertEquals("9876543210", text(shown().getView(), R.id.userMobile));
        type(R.id.address_1, "12 Main Road");
        type(R.id.address_2, "Adyar");
        type(R.id.date, "5");
        type(R.id.month, "6");
        type(R.id.year, "1990");
        click(R.id.done);
        waitFor("the saved toast", () -> "Address update successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The login response carries the stored user, which lets the saved fields be read back
        // from the server.
        String user = http("/login", "mobileno=9876543210&password=c2VjcmV0MTIz", FORM);
        // The two address lines are stored joined by a hyphen and the date as day-month-year: "12
        // Main Road" and "Adyar" become "12 Main Road-Adyar", and 5, 6, 1990 becomes "5-6-1990".
        assertTrue(user, user.contains("\"address\":\"12 Main Road-Adyar\"") && user.contains("\"dob\":\"5-6-1990\""));
        tap(R.drawable.navigationaccounts);
        waitShown(UserAccountFragment.class);
        // Reopening the account screen shows the saved address and date again.
        assertEquals("12 Main Road", text(shown().getView(), R.id.address_1));
        assertEquals("1990", text(shown().getView(), R.id.year));
        server.stop();
        click(R.id.done);
        waitFor("the failure", () -> "Address update failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutWithTheServerDownSaysTheCartWasNotReleased() throws Exception {
        signedIn();
        addFirstItem();
        server.stop();
        tap(R.drawable.navigationlogout);
        waitFor("the failure", () -> "Failed to release the cart".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountRefusesMissingAddressAndImpossibleDates() throws Exception {
        accountOfSignedInUser();
        type(R.id.date, "32");
        type(R.id.month, "13");
        type(R.id.year, String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1));
        click(R.id.done);
        // An empty first address line gets the shared required-field error, while each date part
        // gets its own message: day 32, month 13 and next year are all refused.
        assertEquals(box.getString(R.string.error_field_required), error(R.id.address_1));
        assertEquals("Enter valid date", error(R.id.date));
        assertEquals("Enter valid month", error(R.id.month));
        assertEquals("Enter valid year", error(R.id.year));
        type(R.id.address_1, "12 Main Road");
        type(R.id.date, "31");
        type(R.id.month, "12");
        // Day 31 of month 12 is accepted, but 1900 is still refused as a year.
        type(R.id.year, "1900");
        // Clearing the old errors means any error found after the second click was set by that
        // click's checks.
        for (int id : new int[]{R.id.date, R.id.month, R.id.year}) {
            ((EditText) view(id)).setError(null);
        }
        click(R.id.done);
        assertNull(error(R.id.date));
        assertNull(error(R.id.month));
        assertEquals("Enter valid year", error(R.id.year));
    }

    @Test
    public void noOrdersShowsTheNoOrdersText() throws Exception {
        signedIn();
        tap(R.drawable.navigationorders);
        waitShown(OrdersFragment.class);
        // With no orders, the placeholder text shows and the list is hidden.
        assertEquals(View.VISIBLE, view(R.id.order_text).getVisibility());
        assertEquals(View.GONE, view(R.id.orderslist).getVisibility());
    }

    /** Logged in earlier (the login's stored details), started, Account opened from the drawer. */
    private void accountOfSignedInUser() throws Exception {
        signedIn();
        // A stored login gives the five-row drawer.
        assertEquals(Arrays.asList(R.drawable.navigationmenu, R.drawable.navigationhelp, R.drawable.navigationorders,
                R.drawable.navigationaccounts, R.drawable.navigationlogout), openDrawer());
        tap(R.drawable.navigationaccounts);
        waitShown(UserAccountFragment.class);
    }

    private void signedIn() throws Exception {
        // commit writes synchronously, so the name, email and mobile are stored before the
        // activity starts and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("appPreference", 0).edit().putBoolean("login", true)
                .putString("username", "Asha Kumar").putString("useremail", "asha@example.com")
                .putString("usermobile", "9876543210").commit();
        box = startApp(fix(LATITUDE, LONGITUDE));
    }

    /**
     * Returns item 101's quantity from the server's stock for /getstock/1/1, or -1 if the item is
     * not listed.
     */
    private int stockOf101() {
        try {
            for (JsonElement item : JsonParser.parseString(http("/getstock/1/1", null, null)).getAsJsonObject().getAsJsonArray("fooditems")) {
                if (item.getAsJsonObject().get("id").getAsInt() == 101) {
                    return item.getAsJsonObject().get("quantity").getAsInt();
                }
            }
        } catch (Exception e) {
            // Rethrowing as the unchecked AssertionError keeps the method free of a throws clause,
            // so it can be called inside the wait condition in the logout test.
            throw new AssertionError(e);
        }
        return -1;
    }

    /** Opens the drawer with the menu button; the icons of its rows. */
    private List<Integer> openDrawer() throws Exception {
        DrawerLayout drawer = (DrawerLayout) box.findViewById(R.id.drawer_layout);
        click(R.id.menu_button);
        waitFor("the drawer", () -> {
            // Steps the drawer's opening animation on each poll, since the drawer reports itself
            // open only once the slide has settled.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });
        ListView list = (ListView) box.findViewById(R.id.navigation_drawer);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            icons.add(((DrawerItem) list.getAdapter().getItem(i)).getIconResId());
        }
        return icons;
    }

    /** Opens the drawer and taps the row with this icon. */
    private void tap(int icon) throws Exception {
        // The row's position is its index among the drawer's icons.
        int position = openDrawer().indexOf(icon);
        ListView list = (ListView) box.findViewById(R.id.navigation_drawer);
        // Idling first lets the list lay out its rows; getChildAt uses a child index, which
        // matches the adapter position only while the list is scrolled to the top.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(position), position, position);
        // Runs the work the click posts, such as the fragment switch, before the caller checks the
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
