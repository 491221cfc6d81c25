package valnemex.foodbox;

import android.content.SharedPreferences;
import android.widget.Toast;

/**
 * listener to handle error response for register request.
 */

class RegisterErrorListener implements com.android.volley.Response.ErrorListener {
    final RegisterFragment fragment;

    RegisterErrorListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(fragment.getActivity(), "" + error.toString(), Toast.LENGTH_LONG).show();
        SharedPreferences sharedPreferences = FoodBox.instance.getSharedPreferences("appPreference", FoodBox.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("login", false);
        if (fragment.isFacebook) {
            editor.putBoolean("isFacebook", false);
            com.facebook.login.LoginManager.getInstance().logOut();
        }
        if (fragment.isGoogle) {
            editor.putBoolean("isGoogle", false);
            if (((FoodBox) fragment.getActivity()).getGoogleApiClient().isConnected()) {
                com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(((FoodBox) fragment.getActivity()).getGoogleApiClient()).setResultCallback(new RegisterGoogleFailureCallback(this));
            }
        }
        editor.commit();
    }
}
