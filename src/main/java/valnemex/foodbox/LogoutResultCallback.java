/*
 * Completion callback handed to the Google sign-out call in the drawer's logout handling; it takes
 * no action on the returned Status.
 */
package valnemex.foodbox;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class LogoutResultCallback implements ResultCallback<Status> {
    final NavigationItemClickListener parent;
    LogoutResultCallback(NavigationItemClickListener navigationItemClickListener) {
        parent=navigationItemClickListener;
    }

    @Override
    public void onResult(Status status) {

    }
}
