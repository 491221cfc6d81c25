/*
 * Lets the keyboard action on the password field submit the login form through attemptLogin.
 */
package valnemex.foodbox;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorActionListener implements  TextView.OnEditorActionListener{
    final LoginFragment loginFragment;
    PasswordEditorActionListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Matches the layout's login action id or IME_NULL, which Enter on a hardware keyboard
        // reports; returning true consumes the event, and any other action returns false so the
        // default handling runs.
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            loginFragment.attemptLogin();
            return true;
        }
        return false;
    }
}
