// Stand-in for the Facebook SDK's AccessToken; it keeps the profile the login answered with.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken currentAccessToken;
    private final String token;
    final JSONObject profile;

    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    /**
     * Kept in memory only; the SDK also stores the current token.
     */
    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }
}
