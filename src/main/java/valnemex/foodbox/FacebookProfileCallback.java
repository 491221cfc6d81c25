/*
 * Handles the Graph "me" JSON the same way FacebookLoginProfileCallback does, but holds the
 * LoginFragment directly; the fragment's own onSuccess builds it.
 */
package valnemex.foodbox;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback{
    final LoginFragment loginFragment;
    FacebookProfileCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        Log.e("Data", object + "");
        if (object == null) {
            return;
        }
        // Must come before handleFacebookProfile, which reads this flag into the registration
        // bundle.
        loginFragment.isFacebookLogin =true;
        loginFragment.handleFacebookProfile(object);
    }
}
