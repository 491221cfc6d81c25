/*
 * Handles a network failure of the place-order POST. It shows a toast and calls releaseLock on the
 * shared api, whose own listeners then decide whether to reopen the cart.
 */
package valnemex.foodbox.utils;

import android.widget.Toast;

import valnemex.foodbox.FoodBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PlaceOrderErrorListener implements Response.ErrorListener {
    final FoodBoxApi api;

    PlaceOrderErrorListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(FoodBox.instance, "Failed to place order", Toast.LENGTH_LONG).show();
        api.releaseLock();
        System.out.println("SendOrderStatus error at confirm placing order is "+error.getMessage());
    }
}
