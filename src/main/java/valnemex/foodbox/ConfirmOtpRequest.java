/*
 * A Volley string request that posts an OTP confirmation as form parameters: the reference number
 * held in SessionState and the OTP the user typed, both trimmed.
 */
package valnemex.foodbox;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import valnemex.foodbox.utils.SessionState;

import java.util.HashMap;
import java.util.Map;

class ConfirmOtpRequest extends StringRequest {

    final OtpFragment fragment;
    final String otp;

    ConfirmOtpRequest(OtpFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String otp) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.otp = otp;
    }

    @Override
    protected Map<String, String> getParams() {

        Map<String, String> map = new HashMap<>();
        // SessionState.referenceNo must be set before Volley builds the body, because it is read
        // here and not in the constructor.
        map.put("referenceno", SessionState.referenceNo.trim());
        map.put("otp", otp.trim());
        return map;
    }
}
