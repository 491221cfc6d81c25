/*
 * Receives the result of the Google sign-out started when a registration response cannot be read;
 * nothing is done with the returned status.
 */
package valnemex.foodbox;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class RegisterFailureGoogleSignOutCallback implements ResultCallback<Status> {
    final RegisterResponseListener parent;

    RegisterFailureGoogleSignOutCallback(RegisterResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Status status) {

    }
}
