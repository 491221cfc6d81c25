// Stand-in for Play services' Google sign-in: the sign-in activity answers with the account as extras.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_DISPLAY_NAME = "googleSignInDisplayName";
    public static final String EXTRA_EMAIL = "googleSignInEmail";
    public static final String EXTRA_STATUS = "googleSignInStatus";
    // Sign-in cancelled, as Play services reports it.
    static final int SIGN_IN_CANCELLED = 12501;

    /**
     * Unlike Play services, this returns a bare custom-action intent and ignores the client.
     */
    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        if (data.hasExtra(EXTRA_DISPLAY_NAME) || data.hasExtra(EXTRA_EMAIL)) {
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_DISPLAY_NAME),
                    data.getStringExtra(EXTRA_EMAIL)), new Status(CommonStatusCodes.SUCCESS));
        }
        if (data.hasExtra(EXTRA_STATUS)) {
            return new GoogleSignInResult(null, new Status(data.getIntExtra(EXTRA_STATUS, SIGN_IN_CANCELLED)));
        }
        return null;
    }

    /**
     * Reports success at once without contacting Play services, ignoring the client.
     */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(new Status(CommonStatusCodes.SUCCESS));
    }
}
