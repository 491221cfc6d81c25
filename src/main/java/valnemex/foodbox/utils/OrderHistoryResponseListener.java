/*
 * Turns the order-history reply into CartStore.items and then opens the orders screen on the main
 * activity, dismissing the progress dialog passed in by FoodBoxApi.loadOrderHistory. A "fail"
 * status clears nothing and marks CartStore as not loaded, but still opens the screen. A reply
 * missing "status" or the history objects only dismisses the dialog.
 */
package valnemex.foodbox.utils;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import valnemex.foodbox.FoodBox;
import valnemex.foodbox.OrdersFragment;
import valnemex.foodbox.R;
import valnemex.foodbox.model.CartStore;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderHistoryResponseListener implements Response.Listener<JSONObject> {
    final ProgressDialog pd;
    final FoodBoxApi api;

    OrderHistoryResponseListener(FoodBoxApi api, ProgressDialog pd) {
        this.pd = pd;
        this.api = api;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray jArr2;
        JSONObject jsonobj, jsonobj2;

        System.out.println("Requestdata orderhistory response is " + response);
        try {
            int i;
            if (!response.getString("status").equalsIgnoreCase("fail")) {
                // The list is cleared only on a non-fail reply, so a failed one keeps the previous
                // entries in memory.
                CartStore.items.clear();
                jsonobj = response.getJSONObject("orderhistory");
                jArr2 = jsonobj.getJSONArray("order_history");
                // Walks the array from last to first, so the stored list is in reverse server
                // order: orders A, B, C become C, B, A.
                for (i = jArr2.length() - 1; i >= 0; i--) {
                    jsonobj2 = jArr2.getJSONObject(i);
                    CartStore.CartItem newitem = new CartStore.CartItem();
                    try {
                        // Fields are stored under unrelated setter names: outlet_name as the image
                        // URL, date_of_order as the quantity, status as the title and ordernumber
                        // as the type.
                        newitem.setImageUrl(jsonobj2.getString("outlet_name"));
                        newitem.setQuantity(jsonobj2.getString("date_of_order"));
                        newitem.setTitle(jsonobj2.getString("status"));
                        // A missing ordernumber still keeps the item, without a type, while a
                        // missing field above drops only that one item.
                        try {
                            newitem.setType(jsonobj2.getString("ordernumber"));
                        } catch (JSONException e) {
                        }
                        CartStore.items.add(newitem);
                    } catch (JSONException e) {
                    }
                }

                CartStore.loaded = true;
            } else {
                CartStore.loaded = false;
            }
            pd.dismiss();
            OrdersFragment ordersFragment = OrdersFragment.newInstance();
            FragmentManager fragmentManager = FoodBox.instance
                    .getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.fragment_container, ordersFragment);
            transaction.commit();

        } catch (JSONException e) {

            pd.dismiss();
            System.out.println("@Dev exception caught " + e.getMessage());
        }
    }
}
