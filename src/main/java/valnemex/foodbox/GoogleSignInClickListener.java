/*
 * Forwards clicks on the Google button to LoginFragment.startGoogleSignIn; the sign-in result
 * comes back through the fragment's onActivityResult.
 */
package valnemex.foodbox;

import android.view.View;

class GoogleSignInClickListener implements View.OnClickListener{
    final LoginFragment loginFragment;
    GoogleSignInClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }
    @Override
    public void onClick(View v) {
        loginFragment.startGoogleSignIn();
    }
}
