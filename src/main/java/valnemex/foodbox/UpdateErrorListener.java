/*
 * Handles a failed user-update request by showing a long "Address update failed" toast; no
 * preferences are written, so the saved address stays as it was.
 */
package valnemex.foodbox;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {

    final UserAccountFragment fragment;

    UpdateErrorListener(UserAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(FoodBox.instance, "Address update failed", Toast.LENGTH_LONG).show();
    }

}
