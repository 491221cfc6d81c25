/*
 * Volley string request for password recovery whose POST body carries the mobile number under the
 * key "mobileno".
 */
package valnemex.foodbox;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * request sending the entered mobile number for password recovery
 */
class PasswordRecoveryRequest extends StringRequest {
    final PasswordRecoveryFragment fragment;


    PasswordRecoveryRequest(PasswordRecoveryFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // The number is read from the fragment's field when Volley asks for the params, not
        // captured when the request is created.
        params.put("mobileno", fragment.phoneField.getText().toString());
        return params;
    }
}
