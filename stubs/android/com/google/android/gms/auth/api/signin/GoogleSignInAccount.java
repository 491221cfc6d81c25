// Stand-in for Play services' GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private final String displayName;
    private final String email;

    GoogleSignInAccount(String displayName, String email) {
        this.displayName = displayName;
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
