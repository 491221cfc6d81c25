// Stand-in for the Facebook SDK's GraphRequest: "me" answers with the profile the login carried back.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Unlike the SDK, which calls the Graph API, this posts the token's stored profile back.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(accessToken.profile, new GraphResponse()));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
