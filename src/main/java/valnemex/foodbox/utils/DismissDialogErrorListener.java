/*
 * Error handler used by the order-history load; it only dismisses the request's non-cancelable
 * progress dialog so the screen is not left blocked.
 */
package valnemex.foodbox.utils;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DismissDialogErrorListener implements Response.ErrorListener {
    final ProgressDialog pd;
    final FoodBoxApi api;

    DismissDialogErrorListener(FoodBoxApi api, ProgressDialog pd) {
        this.pd = pd;
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        pd.dismiss();
    }
}
