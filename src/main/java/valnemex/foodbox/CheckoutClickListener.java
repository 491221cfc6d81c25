/*
 * Runs when checkout is tapped on the cart screen. If AppController.cartItems is empty, it only
 * shows a snackbar. Otherwise it records the cart's outlet in SessionState. A logged-in user's
 * cart is then turned into a JSON order and passed to CartFragment.placeOrder, while a logged-out
 * user is shown the login fragment instead.
 */
package valnemex.foodbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;
import valnemex.foodbox.utils.SessionState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CheckoutClickListener implements View.OnClickListener {

    final CartFragment cartFragment;

    CheckoutClickListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onClick(View v) {


        final SharedPreferences appPreference = FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE);

        // This is checked before the login state, so an empty cart never opens the login screen or
        // sends a request.
        if (AppController.cartItems.size() == 0) {
            Snackbar.make(cartFragment.rootView, "There is no item in your cart.", Snackbar.LENGTH_LONG).show();
        } else {


            // A missing "login" flag counts as logged out.
            boolean loginStatus = FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE).getBoolean("login", false);

            // It is set before branching, so the outlet is recorded even when the user is sent to
            // log in first.
            SessionState.selectedOutlet = cartFragment.selectedOutlet;

            if (loginStatus) {

			/* JSON Array Start */
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject2 = new JSONObject();

                for (int i = 0; i < AppController.cartItems.size(); i++) {

                    // Each cart entry becomes one element: getRating gives item_id, and
                    // getDistance gives count, the quantity the increment and decrement listeners
                    // store through setDistance. For example, two of one item yields count 2 with
                    // heating_flag false.
                    OutletLists.Outlet outlet = AppController.cartItems.get(i);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("item_id", outlet.getRating());
                        jsonObject.put("count", outlet.getDistance());
                        jsonObject.put("heating_flag", false);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        System.out.println("CartViewFragment json placeorder exception " + e.getMessage());
                    }
                }

                try {
                    jsonObject2.put("items", jsonArray);
                    jsonObject2.put("outletid", SessionState.outletId);
                    // It falls back to a single space when no "usermobile" is stored.
                    jsonObject2.put("mobileno", appPreference.getString("usermobile", " "));
                } catch (JSONException j) {
                    System.out.println("CartViewFragment json placeorderput array exception " + j.getMessage());
                }
                /* JSON Array End */

                CartFragment.placeOrder(cartFragment, jsonObject2);

            } else {

                // The tag lets repeated taps reuse one login fragment instead of stacking new
                // ones.
                Fragment frag = FoodBox.instance.getSupportFragmentManager().findFragmentByTag("LOGIN_FRAGMENT");

                if (frag == null) {

                    Fragment fragment = LoginFragment.getInstance();

                    FragmentTransaction fragmentTransaction = cartFragment.getActivity().getSupportFragmentManager().beginTransaction();

                    fragmentTransaction.addToBackStack(null);

                    // Using add rather than replace keeps the cart fragment under the login
                    // fragment, and the back-stack entry makes Back return to it.
                    fragmentTransaction.add(R.id.fragment_container, fragment, "LOGIN_FRAGMENT").commit();


                } else {

                    FragmentTransaction fragmentTransaction = cartFragment.getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack(null);
                    // An existing login fragment is shown again, also recorded on the back stack.
                    fragmentTransaction.show(frag).commit();

                }

            }


        }
    }
}
