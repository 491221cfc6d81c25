/*
 * A Volley error handler for the password change that shows the error's text in a long toast on
 * the FoodBox activity and then dismisses the progress dialog opened for the request.
 */
package valnemex.foodbox;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PasswordChangeErrorListener implements Response.ErrorListener {
    final ChangePasswordFragment fragment;
    final ProgressDialog progressDialog;

    PasswordChangeErrorListener(ChangePasswordFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The toast shows the VolleyError's toString text unchanged.
        Toast.makeText(FoodBox.instance,error.toString(),Toast.LENGTH_LONG).show();
        progressDialog.dismiss();

    }
}
