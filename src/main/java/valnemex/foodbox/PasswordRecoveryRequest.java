package valnemex.foodbox;

import java.util.HashMap;
import java.util.Map;

/**
 * request sending the entered mobile number for password recovery
 */
class PasswordRecoveryRequest extends com.android.volley.toolbox.s {
    final PasswordRecoveryFragment fragment;


    PasswordRecoveryRequest(PasswordRecoveryFragment fragment, int i, String url, com.android.volley.q.b<String> responseListener, com.android.volley.q.a_2 errorListener) {
        super(i, url, responseListener, errorListener);
        this.fragment = fragment;
    }

    @Override
    protected Map<String, String> a() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobileno", fragment.phoneField.getText().toString());
        return params;
    }
}
