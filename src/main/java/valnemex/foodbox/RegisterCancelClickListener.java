/*
 * Abandons registration. It writes the "login" flag as false, clears the Facebook or Google flag
 * and signs out of that provider when the fragment was opened for it. It then commits the
 * preferences and goes back as if Back were pressed.
 */
package valnemex.foodbox;

import android.content.SharedPreferences;
import android.view.View;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;

/**
 * listener to handle click event on cancel button in RegisterFragment. this clears the login
 * flags, signs out of facebook / google if used and navigates back
 */

class RegisterCancelClickListener implements View.OnClickListener {

    final RegisterFragment fragment;

    RegisterCancelClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        SharedPreferences sharedPreferences = FoodBox.instance.getSharedPreferences("appPreference", FoodBox.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("login", false);
        if (fragment.isFacebook) {
            editor.putBoolean("isFacebook", false);
            LoginManager.getInstance().logOut();
        }
        if (fragment.isGoogle) {
            editor.putBoolean("isGoogle", false);
            // Google sign-out is requested only while the API client is connected; otherwise only
            // the stored flag is cleared. The sign-out runs asynchronously, and its callback does
            // nothing.
            if (((FoodBox) fragment.getActivity()).getGoogleApiClient().isConnected()) {
                Auth.GoogleSignInApi.signOut(((FoodBox) fragment.getActivity()).getGoogleApiClient()).setResultCallback(new RegisterCancelGoogleSignOutCallback(this));
            }
        }
        editor.commit();
        fragment.getActivity().onBackPressed();
    }
}
