/*
 * Error handler for fetchOutletsIfEmpty that only logs the failure to the Volley log and to
 * standard output, leaving DataItems.allItems untouched.
 */
package valnemex.foodbox.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class OutletsErrorListener implements Response.ErrorListener {
    final FoodBoxApi api;

    OutletsErrorListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e("@Error", "Error: " + error.getMessage());

        System.out.println("@Dev volley error caught");
    }
}
