/*
 * Turns any Volley error on the login request into a failed login result, so the task clears
 * itself, hides progress and marks the password field.
 */
package valnemex.foodbox;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener{
    final LoginFragment.LoginTask loginTask;
    LoginErrorListener(LoginFragment.LoginTask loginTask) {
        this.loginTask = loginTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        loginTask.onLoginResult(false);
    }
}
