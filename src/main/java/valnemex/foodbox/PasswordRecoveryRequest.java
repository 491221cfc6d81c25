package valnemex.foodbox;

import java.util.HashMap;
import java.util.Map;

/**
 * request sending the entered mobile number for password recovery
 */
class PasswordRecoveryRequest extends com.android.volley.toolbox.StringRequest {
    final PasswordRecoveryFragment fragment;


    PasswordRecoveryRequest(PasswordRecoveryFragment fragment, int i, String url, com.android.volley.Response.Listener<String> responseListener, com.android.volley.Response.ErrorListener errorListener) {
        super(i, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobileno", fragment.phoneField.getText().toString());
        return params;
    }
}
