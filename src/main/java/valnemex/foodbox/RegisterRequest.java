/*
 * Volley string request that posts the registration details. Unlike the recovery request, it
 * captures the values when it is constructed instead of reading the fragment's fields later.
 */
package valnemex.foodbox;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * request sending the registration details as POST params
 */
class RegisterRequest extends StringRequest {
    final RegisterFragment fragment;
    final String name, password, email, mobileNo;

    RegisterRequest(RegisterFragment fragment, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, String name, String password, String email, String mobileNo) {
        super(method, url, responseListener, errorListener);
        this.fragment = fragment;
        this.name = name;
        this.password = password;
        this.email = email;
        this.mobileNo = mobileNo;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        // Each value is trimmed again; for the Base64 password this strips the trailing newline
        // added by Base64.DEFAULT.
        params.put("name", name.trim());
        params.put("password", password.trim());
        params.put("email", email.trim());
        params.put("mobileno", mobileNo.trim());
        // The registration type is always "FOODBOX" and otheruserid is always sent empty,
        // whichever sign-in opened the form.
        params.put("registrationtype", "FOODBOX");
        params.put("otheruserid", "");
        return params;
    }
}
