/*
 * Handles the place-order reply. On a non-fail status it stores the order reference and outlet id
 * in SessionState for a later activateOrder and opens the pickup screen. On "fail" or any parse
 * error it shows a toast and calls releaseLock.
 */
package valnemex.foodbox.utils;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import valnemex.foodbox.FoodBox;
import valnemex.foodbox.PickupFragment;
import valnemex.foodbox.R;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PlaceOrderResponseListener implements Response.Listener<JSONObject> {
    final FoodBoxApi api;

    PlaceOrderResponseListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onResponse(JSONObject response) {
        System.out.println("SendOrderStatus confirm placing order response "+response);

        try {
            if (!response.getString("status").equalsIgnoreCase("fail")) {
                JSONObject jsonObject = response.getJSONObject("orderreferencedetails");

                // These two values are exactly what FoodBoxApi.activateOrder sends back. They are
                // written before the remaining reads, so a later throw leaves them set even though
                // the lock is then released.
                SessionState.referenceNo = jsonObject.getString("referenceno");
                SessionState.activeOutletId = jsonObject.getInt("outletid");

                // The value is not used further, but getString still throws if "expirydatetime" is
                // absent, which sends the reply down the failure path.
                String expiryTime = jsonObject.getString("expirydatetime");

                PickupFragment pickupFragment = new PickupFragment();


                FragmentManager fragmentManager = FoodBox.instance.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.fragment_container, pickupFragment);
                transaction.commit();
            } else {
                Toast.makeText(FoodBox.instance, "Failed to place order", Toast.LENGTH_LONG).show();
                api.releaseLock();
            }
        } catch (JSONException e) {

            System.out.println("SendOrderStatus  error "+e.getMessage());
            Toast.makeText(FoodBox.instance, "Failed to place order", Toast.LENGTH_LONG).show();
            api.releaseLock();
        }

    }

}
