/*
 * Reports a failed lock request sent by LoginFragment.sendLockRequest: it prints the Volley
 * message and shows a long toast using FoodBox.instance as the context rather than the fragment.
 */
package valnemex.foodbox;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PlaceOrderErrorListener implements Response.ErrorListener{
    final LoginFragment loginFragment;
    PlaceOrderErrorListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("Login error from placing order is " + error.getMessage());
        Toast.makeText(FoodBox.instance, "Failed to place order", Toast.LENGTH_LONG).show();
    }
}
