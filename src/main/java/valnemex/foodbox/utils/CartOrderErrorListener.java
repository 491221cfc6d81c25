/*
 * Handles a failed release-lock POST from FoodBoxApi.releaseLock by logging the error message and
 * showing a long toast; the cart screen is not opened on this path.
 */
package valnemex.foodbox.utils;

import android.widget.Toast;

import valnemex.foodbox.FoodBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CartOrderErrorListener implements Response.ErrorListener {
    final FoodBoxApi api;

    CartOrderErrorListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        System.out.println("CartViewFragment error from placing order is "+error.getMessage());
        Toast.makeText(FoodBox.instance, "Failed to release the cart", Toast.LENGTH_LONG).show();
    }
}
