/*
 * Shows a toast saying registration with Google failed, including the status, when the sign-out
 * started by RegisterErrorListener completes. The toast appears for any status, success included.
 */
package valnemex.foodbox;

import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class RegisterGoogleFailureCallback implements ResultCallback<Status> {
    final RegisterErrorListener parent;

    RegisterGoogleFailureCallback(RegisterErrorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Status status) {
        Toast.makeText(FoodBox.instance, "unable to register using google " + status, Toast.LENGTH_LONG).show();
    }
}
