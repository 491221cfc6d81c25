/*
 * Error handler used by loadOutlets. It dismisses that request's non-cancelable progress dialog
 * first, then writes the error message to the Volley log and to standard output.
 */
package valnemex.foodbox.utils;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class DismissOnErrorListener implements Response.ErrorListener {
    final ProgressDialog pd;
    final FoodBoxApi api;

    DismissOnErrorListener(FoodBoxApi api, ProgressDialog pd) {
        this.pd = pd;
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        pd.dismiss();
        VolleyLog.e("@Error", "Error: " + error.getMessage());

        System.out.println("@Dev volley error caught");
    }
}
