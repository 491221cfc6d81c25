/*
 * Handles the server reply to the activate-order POST from FoodBoxApi.activateOrder. Any status
 * other than "fail" replaces the main fragment container with an order-status screen and keeps it
 * on the back stack; "fail" only shows a toast.
 */
package valnemex.foodbox.utils;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import valnemex.foodbox.FoodBox;
import valnemex.foodbox.OrderStatusFragment;
import valnemex.foodbox.R;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ActivateOrderResponseListener implements Response.Listener<JSONObject> {
    final FoodBoxApi api;

    ActivateOrderResponseListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onResponse(JSONObject response) {
        System.out.println("ACTIVATE ORDER  confirm placing order response "+response);

        try {
            // The test ignores case and rejects only "fail", so any other value, including an
            // unexpected one, counts as success. A reply with no "status" key throws and lands in
            // the catch, which logs and shows no toast.
            if (!response.getString("status").equalsIgnoreCase("fail")) {
                OrderStatusFragment orderStatusFragment = new OrderStatusFragment();


                FragmentManager fragmentManager = FoodBox.instance.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment_container, orderStatusFragment);
                transaction.commit();


            } else {
                Toast.makeText(FoodBox.instance, "Failed to activate order ", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {

            System.out.println("ACTIVATE ORDER   error "+e.getMessage());
        }

    }

}
