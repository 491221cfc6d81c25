/*
 * A Volley string request that sends a profile update as form parameters. The two address lines
 * are joined into one "address" value, and a fixed "+91" country code is added to every request.
 */
package valnemex.foodbox;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UpdateUserRequest extends StringRequest {

    final UserAccountFragment fragment;
    final String name;
    final String mobile;
    final String address1;
    final String address2;
    final String email;
    final String dob;


    UpdateUserRequest(UserAccountFragment fragment, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String name, String mobile, String address1, String address2, String email, String dob) {
        super(method, url, listener, errorListener);
        this.fragment = fragment;
        this.name = name;
        this.mobile = mobile;
        this.address1 = address1;
        this.address2 = address2;
        this.email = email;
        this.dob = dob;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobileno", mobile);
        // For example, "Flat 4" and "Main Road" are sent as "Flat 4-Main Road", and an empty
        // second line leaves a trailing hyphen.
        map.put("address", address1 + "-" + address2);
        map.put("email", email);
        map.put("dob", dob);
        map.put("countryCode", "+91");
        return map;
    }
}
