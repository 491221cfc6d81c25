package valnemex.foodbox;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * listener to handle error response on password recovery. this will show the error
 * message for failure response
 */
class PasswordRecoveryErrorListener implements com.android.volley.Response.ErrorListener {

    final ProgressDialog progress;

    final PasswordRecoveryFragment fragment;

    PasswordRecoveryErrorListener(PasswordRecoveryFragment fragment, ProgressDialog progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(FoodBox.instance, "" + error.toString(), Toast.LENGTH_LONG).show();

        progress.dismiss();
    }
}
