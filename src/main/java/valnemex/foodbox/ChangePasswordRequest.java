/*
 * A Volley string request for the password change that supplies its form parameters when Volley
 * builds the body. The parameters combine the session's reference number and otp from SessionState
 * with the new password given at construction.
 */
package valnemex.foodbox;

import valnemex.foodbox.utils.SessionState;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ChangePasswordRequest extends StringRequest {
    final ChangePasswordFragment fragment;
    final String newPassword;

    ChangePasswordRequest(ChangePasswordFragment fragment, int method, String changePasswordUrl, Response.Listener<String> stringListener, Response.ErrorListener errorListener, String newPassword) {
        super(method, changePasswordUrl, stringListener, errorListener);
        this.fragment = fragment;
        this.newPassword = newPassword;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put("referenceNumber", SessionState.referenceNo);
        params.put("otp", SessionState.otp);
        params.put("password", this.newPassword);
        return params;
    }
}
