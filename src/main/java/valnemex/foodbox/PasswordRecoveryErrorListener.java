package valnemex.foodbox;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * listener to handle error response on password recovery. this will show the error
 * message for failure response
 */
class PasswordRecoveryErrorListener implements Response.ErrorListener {

    final ProgressDialog progress;

    final PasswordRecoveryFragment fragment;

    PasswordRecoveryErrorListener(PasswordRecoveryFragment fragment, ProgressDialog progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the raw VolleyError text to the user.
        Toast.makeText(FoodBox.instance, "" + error.toString(), Toast.LENGTH_LONG).show();

        // The dialog was made non-cancelable, so on failure this is what closes it.
        progress.dismiss();
    }
}
