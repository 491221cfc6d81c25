/*
 * Handles the result of a Facebook login started through the SDK's LoginManager for a
 * LoginFragment. On success it sends an asynchronous Graph "me" request, and the reply goes to
 * FacebookLoginProfileCallback; on cancel or error it only shows a long toast on the fragment's
 * activity.
 */
package valnemex.foodbox;

import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginFragment loginFragment;
    FacebookLoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }
    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.d("Success", "Login");
        Log.e("Access Token", "received");
        // The profile callback keeps this object and reaches the fragment through its
        // loginFragment field, which is why that field is package-visible.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookLoginProfileCallback(this));
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Toast.makeText(loginFragment.getActivity(), "Login Cancel", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError(FacebookException exception) {
        Toast.makeText(loginFragment.getActivity(), exception.getMessage(), Toast.LENGTH_LONG).show();
    }
}
