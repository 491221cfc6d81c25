// Stand-in for the Facebook SDK's LoginManager: the login activity answers with the profile as extras.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PERMISSIONS = "facebookPermissions";
    public static final String EXTRA_ACCESS_TOKEN = "facebookAccessToken";
    public static final String EXTRA_PROFILE = "facebookProfile";
    public static final String EXTRA_ERROR = "facebookError";
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    /**
     * The SDK opens its own login screen; this only starts a bare ACTION_LOGIN intent with the
     * permissions as extras.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    /**
     * Unlike the SDK, the token and profile come from the result intent's extras, and a missing or
     * unparseable profile goes to onError.
     */
    private void onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        String error = data == null ? "no login result" : data.getStringExtra(EXTRA_ERROR);
        if (error == null && data.getStringExtra(EXTRA_PROFILE) == null) {
            error = "no profile in login result";
        }
        if (error != null) {
            callback.onError(new FacebookException(error));
            return;
        }
        JSONObject profile;
        try {
            profile = new JSONObject(data.getStringExtra(EXTRA_PROFILE));
        } catch (JSONException e) {
            callback.onError(new FacebookException(e.getMessage()));
            return;
        }
        AccessToken accessToken = new AccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN), profile);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }
}
