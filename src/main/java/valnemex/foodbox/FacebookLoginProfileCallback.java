/*
 * Receives the Graph "me" JSON for a Facebook login and hands it to the LoginFragment reached
 * through the FacebookLoginCallback it was built with.
 */
package valnemex.foodbox;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class FacebookLoginProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final FacebookLoginCallback facebookLoginCallback;
    FacebookLoginProfileCallback(FacebookLoginCallback facebookLoginCallback) {
        this.facebookLoginCallback = facebookLoginCallback;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        Log.e("Data", object + "");
        // A null object returns here, so isFacebookLogin stays unchanged and no registration
        // screen opens.
        if (object == null) {
            return;
        }
        // The flag must be set before the handoff, because handleFacebookProfile copies it into
        // the "isfacebook" argument.
        facebookLoginCallback.loginFragment.isFacebookLogin =true;
        facebookLoginCallback.loginFragment.handleFacebookProfile(object);
    }
}
