/*
 * Handles a successful place-order reply by logging the JSON response and asking HomeNavigator to
 * navigate the cart fragment's activity home.
 */
package valnemex.foodbox;

import com.android.volley.Response;

import org.json.JSONObject;

import valnemex.foodbox.utils.HomeNavigator;

class PlaceOrderSuccessListener implements Response.Listener<JSONObject> {

    final CartFragment cartFragment;

    PlaceOrderSuccessListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        System.out.println("CartViewFragment repsonse from placing order is " + response);
        HomeNavigator.getInstance().navigateHome(cartFragment.getActivity());
    }


}
