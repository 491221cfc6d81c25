/*
 * Handles a failed registration request. It shows the Volley error in a toast and undoes the login
 * state, clearing the "login" flag and any Facebook or Google flag and signing out of that
 * provider. Unlike cancelling, it does not navigate away, so the user stays on the form.
 */
package valnemex.foodbox;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;

/**
 * listener to handle error response for register request.
 */

class RegisterErrorListener implements Response.ErrorListener {
    final RegisterFragment fragment;

    RegisterErrorListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "" + error.toString(), Toast.LENGTH_LONG).show();
        SharedPreferences sharedPreferences = FoodBox.instance.getSharedPreferences("appPreference", FoodBox.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("login", false);
        if (fragment.isFacebook) {
            editor.putBoolean("isFacebook", false);
            LoginManager.getInstance().logOut();
        }
        if (fragment.isGoogle) {
            editor.putBoolean("isGoogle", false);
            // Sign-out is attempted only with a connected client. When it completes,
            // RegisterGoogleFailureCallback shows a toast with the returned status.
            if (((FoodBox) fragment.getActivity()).getGoogleApiClient().isConnected()) {
                Auth.GoogleSignInApi.signOut(((FoodBox) fragment.getActivity()).getGoogleApiClient()).setResultCallback(new RegisterGoogleFailureCallback(this));
            }
        }
        editor.commit();
    }
}
