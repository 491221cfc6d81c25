/*
 * Receives the result of the Google sign-out started when registration is cancelled; nothing is
 * done with the returned status.
 */
package valnemex.foodbox;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class RegisterCancelGoogleSignOutCallback implements ResultCallback<Status> {
    final RegisterCancelClickListener parent;

    RegisterCancelGoogleSignOutCallback(RegisterCancelClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Status status) {

    }
}
