/*
 * Checks the checkout path end to end against the test server. A cart leads to the login screen,
 * or straight to the pickup screen when a saved login exists, and the server then records an order
 * as Ordered. Pickup is refused with a simulated fix 200 m north of the outlet and accepted at 165
 * m, after which the order turns to Dispensing. The helpers fill a cart, move the device and plant
 * a saved session, and lastOrder reads the server's own order history so each step is checked on
 * screen and on the server.
 */
package valnemex.foodbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends MenuRun {

    /** Outlet 1 of the seed. */
    static final double OUTLET_LATITUDE = 13.0827, OUTLET_LONGITUDE = 80.2707;

    /** Puts two Veg Biryani of Biryani House in the cart and opens the cart. */
    static View cart(FoodBox box) throws Exception {
        openMenu(box, 1);
        click(row(tab(box, 1), "Veg Biryani"), R.id.item_increment_veg, 2);
        return openCart(box);
    }

    /**
     * Used by tests that do not need the cart view afterwards; the others keep the view from cart
     * so they can stop the server before tapping checkout.
     */
    static void checkout(FoodBox box) throws Exception {
        cart(box).findViewById(R.id.checkout).performClick();
    }

    /** A network fix that far north of the outlet reaches the pickup screen, past its 30 s update interval. */
    static void moveTo(FoodBox box, double metresNorth) throws Exception {
        // Moves the main looper's clock forward before the fix is delivered, so the new fix
        // arrives after the interval has passed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        Location at = new Location(LocationManager.NETWORK_PROVIDER);
        // Treats 111000 metres as one degree of latitude, so 165 m north adds about 0.00149
        // degrees and 200 m adds about 0.0018 degrees to the outlet's latitude, with longitude
        // unchanged.
        at.setLatitude(OUTLET_LATITUDE + metresNorth / 111000);
        at.setLongitude(OUTLET_LONGITUDE);
        at.setTime(System.currentTimeMillis());
        at.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        // Hands the fix to every listener registered on the shadowed location manager, as a real
        // network provider update would.
        shadowOf((LocationManager) box.getSystemService(LocationManager.class)).simulateLocation(at);
        waitFor("the fix", () -> true);
    }

    /** A session left by an earlier login. */
    static void logIn() {
        // commit writes synchronously, so the session is stored before startApp reads the
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("appPreference", 0).edit()
                .putBoolean("login", true).putString("usermobile", "9876543210").commit();
    }

    /**
     * Reads the order history for the mobile used by logIn and the login tests; optJSONObject
     * returns null when the history is empty, which is how the refusal tests show that no order
     * was placed.
     */
    JSONObject lastOrder() throws Exception {
        JSONObject history = new JSONObject(http("/getorderhistory/9876543210", null, null));
        return history.getJSONObject("orderhistory").getJSONArray("order_history").optJSONObject(0);
    }

    @Test
    public void loggedOutCheckoutLogsInOrdersAndActivatesNearOutlet() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        // With no saved session, checkout has to divert to the login screen before any order is
        // placed.
        checkout(box);
        waitFor("the login screen", () -> shown(box) instanceof LoginFragment);
        ((EditText) box.findViewById(R.id.mobileno)).setText("9876543210");
        ((EditText) box.findViewById(R.id.password)).setText("secret123");
        box.findViewById(R.id.email_sign_in_button).performClick();
        waitFor("the pickup screen", () -> shown(box) instanceof PickupFragment);
        // The order exists on the server only after the login, which shows that the checkout
        // carried on by itself once the user signed in.
        assertEquals("Ordered", lastOrder().getString("status"));
        assertEquals(lastOrder().getString("ordernumber"), text(shown(box).getView(), R.id.order_number));

        View pickup = shown(box).getView().findViewById(R.id.pickupButton);
        moveTo(box, 165);
        // At 165 m the pickup button's background turns green, which is the screen's sign that the
        // outlet counts as near.
        assertEquals(Color.GREEN, ((GradientDrawable) pickup.getBackground()).getColor().getDefaultColor());
        pickup.performClick();
        waitFor("the order status", () -> shown(box) instanceof OrderStatusFragment);
        View status = shown(box).getView();
        assertEquals(lastOrder().getString("ordernumber"), text(status, R.id.orderID));
        // Tapping pickup moves the order on the server from Ordered to Dispensing.
        assertEquals("Dispensing", lastOrder().getString("status"));
        status.findViewById(R.id.orderDone).performClick();
        waitFor("the restaurant list", () -> shown(box) instanceof RestaurantListFragment);
        assertEquals("FoodBox Central", text(box.findViewById(R.id.outletHeader), R.id.outletNameHeader));
        // Finishing the order must unregister every location listener, so no updates keep running
        // after the flow ends.
        assertTrue(shadowOf((LocationManager) box.getSystemService(LocationManager.class)).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void loginRefusesBadMobileShortAndWrongPassword() throws Exception {
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        checkout(box);
        waitFor("the login screen", () -> shown(box) instanceof LoginFragment);
        EditText mobile = (EditText) box.findViewById(R.id.mobileno);
        EditText password = (EditText) box.findViewById(R.id.password);
        // Each row holds the mobile, the password, the expected mobile error and the expected
        // password error, with null meaning no error; the last row passes local checks and needs
        // the server to reject the password.
        String[][] cases = {{"", "secret123", "This field is required", null},
                {"987654321", "secret123", "This mobile number is invalid", null},
                {"0000000000", "secret123", "This mobile number is invalid", null},
                {"9876543210", "abcd", null, "This password is too short"},
                {"9876543210", "secret124", null, "This password is incorrect"}};
        for (String[] c : cases) {
            mobile.setText(c[0]);
            password.setText(c[1]);
            box.findViewById(R.id.email_sign_in_button).performClick();
            // The wait targets the password error because the wrong-password case only gets its
            // error once the server answers; the other cases match at once.
            waitFor(c[0] + "/" + c[1], () -> java.util.Objects.equals(c[3], password.getError() == null ? null : password.getError().toString()));
            // The mobile number is used as the assertion message, so a failure names the case it
            // came from.
            assertEquals(c[0], c[2], mobile.getError() == null ? null : mobile.getError().toString());
        }
        assertTrue(shown(box) instanceof LoginFragment);
        // None of the refused logins may leave an order on the server.
        assertNull(lastOrder());
    }

    @Test
    public void loggedInCheckoutOrdersAndPickupWantsTheOutletNear() throws Exception {
        // With a saved session, checkout skips the login screen.
        logIn();
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        checkout(box);
        waitFor("the pickup screen", () -> shown(box) instanceof PickupFragment);
        assertEquals("Ordered", lastOrder().getString("status"));
        // At 200 m the tap must be refused on the device with a toast, before any activation
        // request is sent.
        moveTo(box, 200);
        shown(box).getView().findViewById(R.id.pickupButton).performClick();
        assertEquals("To activate order, please be near outlet ..", ShadowToast.getTextOfLatestToast());
        moveTo(box, 165);
        // Stopping the server after the move leaves the device near the outlet, so the only thing
        // that can fail is the activation request itself.
        server.stop();
        shown(box).getView().findViewById(R.id.pickupButton).performClick();
        // The toast text ends in a space, and equals needs it to match exactly.
        waitFor("the activation failure", () -> "Failed to activate order ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreachableServerKeepsTheCartAndSaysSo() throws Exception {
        logIn();
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        View cart = cart(box);
        // The server is stopped only after the cart is built, so the menu still loads and only the
        // order request fails.
        server.stop();
        cart.findViewById(R.id.checkout).performClick();
        waitFor("the failure", () -> "Failed to place order".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(box) instanceof CartFragment);
    }

    @Test
    public void refusedOrderReleasesTheLockAndShowsTheCart() throws Exception {
        logIn();
        FoodBox box = startApp(fix(LATITUDE, LONGITUDE));
        View cart = cart(box);
        // Another mobile's order is placed directly on the server first, which makes this user's
        // checkout of the same menu fail with a refusal rather than a network error.
        http("/sendorderrequest", "{mobileno:'9000000001',outletid:1,orderdetails:{a:{item_id:202,count:5}}}", "application/json");
        cart.findViewById(R.id.checkout).performClick();
        waitFor("the refusal", () -> "Failed to place order".equals(ShadowToast.getTextOfLatestToast()));
        // The cart has to come back as a new screen, which cartShown waits for, with the same two
        // Veg Biryani at Rs 110 each: 2 × 110 = 220.
        assertEquals("Veg Biryani\n2\n220\nRemove\nTotal: ₹ 220\nCheckout\n", texts(cartShown(box, cart)));
        assertNull(lastOrder());
    }
}
