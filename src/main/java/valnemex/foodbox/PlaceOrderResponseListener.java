/*
 * Receives the JSON reply to LoginFragment.sendLockRequest and only prints it; onLoginResult has
 * already navigated home without waiting for it.
 */
package valnemex.foodbox;

import com.android.volley.Response;

import org.json.JSONObject;

class PlaceOrderResponseListener implements Response.Listener<JSONObject> {
    final LoginFragment loginFragment;

    PlaceOrderResponseListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        System.out.println("Login repsonse from placing order is " + response);
    }
}
