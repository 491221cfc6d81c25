/*
 * Runs LoginFragment.attemptLogin on a sign-in button click, which is the same validation and
 * request path the password field's keyboard action uses.
 */
package valnemex.foodbox;

import android.view.View;

class LoginClickListener implements View.OnClickListener{
    final LoginFragment loginFragment;

    LoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }
    @Override
    public void onClick(View view) {
        loginFragment.attemptLogin();
    }
}
