/*
 * Handles a failed place-order request by printing the Volley error message to standard output and
 * showing a long "Failed to place order" toast; the cart list is not touched here.
 */
package valnemex.foodbox;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CartPlaceOrderErrorListener implements Response.ErrorListener {

    final CartFragment cartFragment;

    CartPlaceOrderErrorListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("CartViewFragment error from placing order is " + volleyError.getMessage());
        Toast.makeText(FoodBox.instance, "Failed to place order", Toast.LENGTH_LONG).show();
    }


}
