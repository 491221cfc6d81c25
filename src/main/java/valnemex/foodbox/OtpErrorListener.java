/*
 * Handles a failed OTP confirmation by showing the Volley error's text in a long toast and
 * dismissing the non-cancelable progress dialog that confirmOtp opened.
 */
package valnemex.foodbox;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OtpErrorListener implements Response.ErrorListener {

    final OtpFragment fragment;
    final ProgressDialog progressDialog;

    OtpErrorListener(OtpFragment fragment, ProgressDialog progress) {
        this.fragment = fragment;
        this.progressDialog = progress;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(FoodBox.instance, volleyError.toString(), Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }
}
