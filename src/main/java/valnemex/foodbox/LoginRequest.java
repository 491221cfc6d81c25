/*
 * Volley string request for the login POST that sends the LoginTask's mobile number and the
 * Base64-encoded password as form parameters.
 */
package valnemex.foodbox;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class LoginRequest extends StringRequest{
    final LoginFragment.LoginTask loginTask;
    final String password;
    LoginRequest(LoginFragment.LoginTask loginTask, int method, String url, Response.Listener<String> listener, Response.ErrorListener
            errorListener, String encodedPassword) {
        super(method, url, listener, errorListener);
        this.loginTask = loginTask;
        this.password = encodedPassword;
    }

    /**
     * Volley calls this when it builds the body. Trimming the password drops the line break that
     * Base64.DEFAULT adds at the end.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobileno", loginTask.mobileNo.trim());
        params.put("password", password.trim());
        return params;
    }
}
