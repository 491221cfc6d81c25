package valnemex.foodbox;

import com.google.android.gms.common.api.Status;

class RegisterCancelGoogleSignOutCallback implements com.google.android.gms.common.api.g<Status> {
    final RegisterCancelClickListener parent;

    RegisterCancelGoogleSignOutCallback(RegisterCancelClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void a(Status status) {

    }
}
