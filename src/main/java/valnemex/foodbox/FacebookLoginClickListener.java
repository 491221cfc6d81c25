/*
 * On click, starts a Facebook SDK login for the public_profile and email read permissions, with
 * the login fragment receiving the result.
 */
package valnemex.foodbox;

import android.view.View;

import com.facebook.login.LoginManager;

import java.util.Arrays;

class FacebookLoginClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    FacebookLoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().logInWithReadPermissions(loginFragment, Arrays.asList("public_profile", "email"));
    }
}
