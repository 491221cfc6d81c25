/*
 * Handles a network failure of the activate-order POST sent by FoodBoxApi.activateOrder. It logs
 * the error message and shows a long toast on the main activity.
 */
package valnemex.foodbox.utils;

import android.widget.Toast;

import valnemex.foodbox.FoodBox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivateOrderErrorListener implements Response.ErrorListener {
    final FoodBoxApi api;

    ActivateOrderErrorListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("ACTIVATE ORDER error at confirm placing order is "+error.getMessage());
        Toast.makeText(FoodBox.instance, "Failed to activate order ", Toast.LENGTH_LONG).show();
    }
}
