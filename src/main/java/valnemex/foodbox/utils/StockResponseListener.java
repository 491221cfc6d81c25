/*
 * Handles the stock reply requested by FoodBoxApi.loadStock. It rebuilds the veg, non-veg,
 * recommended and recent lists in OutletLists, records the session outlet and the restaurant name
 * for placeOrder, then opens the menu screen with the restaurant name and coordinates. Items are
 * parsed the same way as in loadRestaurants, but the six side_order category lists are left
 * untouched and keep whatever the last loadRestaurants reply put there. The progress dialog from
 * loadStock is dismissed both on success and on a parse error.
 */
package valnemex.foodbox.utils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import valnemex.foodbox.FoodBox;
import valnemex.foodbox.FoodMenuFragment;
import valnemex.foodbox.R;
import valnemex.foodbox.outlets.OutletLists;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StockResponseListener implements Response.Listener<JSONObject> {
    final ProgressDialog pd;
    final int outletId;
    /**
     * The key under which restaurantName is recorded in api.restaurantNames, and so the id that
     * placeOrder sends for it.
     */
    final int restaurantId;
    /**
     * Receives SessionState.outletName as it was when loadStock ran, while restaurantName receives
     * loadStock's own outletName argument.
     */
    final String outletName;
    final FoodBoxApi api;
    final String restaurantName;
    final String latitude;
    final String longitude;

    StockResponseListener(FoodBoxApi api, int outletId, String outletName, ProgressDialog pd, int restaurantId, String restaurantName, String latitude, String longitude) {
        this.api = api;
        this.outletId = outletId;
        this.outletName = outletName;
        this.pd = pd;
        this.restaurantId = restaurantId;
        this.restaurantName = restaurantName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {

            // The lists are cleared only after "fooditems" is found; a reply without it throws
            // first, and the previous menu stays.
            JSONArray jsonArray = response.getJSONArray("fooditems");
            OutletLists.allOutlets.clear();
            OutletLists.nearbyOutlets.clear();
            OutletLists.recommendedOutlets.clear();
            OutletLists.recentOutlets.clear();
            // Parsing json array response
            // loop through each json object

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject person = jsonArray.getJSONObject(i);

                // Keys map to Outlet fields as in loadRestaurants. placeOrder relies on
                // food_item_id in position, mrp in reviews and heating_required in favourite, and
                // any missing or mistyped key throws and abandons the reply.
                int id = person.getInt("id");
                String name = person.getString("name");
                String speciality = person.getString("side_order");
                String item_tag = person.getString("item_tag");
                String mrp = person.getString("expiry_time");
                boolean veg = person.getBoolean("veg");
                boolean issnacks = person.getBoolean("heating_required");
                String addons = person.getString("location");
                int rate = person.getInt("mrp");
                int votes = person.getInt("master_id");
                int order = person.getInt("food_item_id");
                String delivery_time = person.getString("issnacks");
                int distance = person.getInt("quantity");
                String recommended = person.getString("recommended");
                String imagePath = person.getString("imagepath");

                OutletLists.Outlet outlet = new OutletLists.Outlet();
                outlet.setRating(id);
                outlet.setName(name);
                outlet.setCategory(speciality);
                outlet.setAddress(item_tag);
                outlet.setLongitude(mrp);
                outlet.setOpen(veg);
                outlet.setFavourite(issnacks);
                outlet.setPhone(addons);
                outlet.setReviews(rate);
                outlet.setVisits(votes);
                outlet.setPosition(order);
                outlet.setHours(delivery_time);
                outlet.setVotes(distance);
                outlet.setWebsite(recommended);
                outlet.setLatitude(imagePath);
                outlet.setDistance(0);

                // Written inside the loop, so an empty item array keeps the previous session
                // outlet while still opening an empty menu.
                SessionState.outletId = outletId;
                SessionState.outletName = outletName;

                if (veg == true) {
                    OutletLists.allOutlets.add(outlet);
                    // adding new outlet to array
                } else {

                    OutletLists.nearbyOutlets.add(outlet);
                }
                if (recommended.equalsIgnoreCase("true")) {
                    OutletLists.recommendedOutlets.add(outlet);
                }

                // Only "true", in any case, in "issnacks" adds the item to the recent list.
                if (!delivery_time.equalsIgnoreCase("") && delivery_time.equalsIgnoreCase("true")) {
                    OutletLists.recentOutlets.add(outlet);
                }

            }

            pd.dismiss();

            // Recorded before navigating, so the next placeOrder lists this restaurant.
            api.restaurantNames.put(restaurantId, this.restaurantName);
            FoodMenuFragment foodMenuFragment = new FoodMenuFragment();
            Bundle bund = new Bundle();
            bund.putString("restaurantname", this.restaurantName);
            bund.putString("latitude", latitude);
            bund.putString("longitude", longitude);
            foodMenuFragment.setArguments(bund);
            FragmentManager fragmentManager = FoodBox.instance.getSupportFragmentManager();
            fragmentManager.beginTransaction().addToBackStack(null).replace(R.id.fragment_container, foodMenuFragment).commit();

        } catch (JSONException e) {
            Log.e("JSONException", "Error: " + e.toString());
            pd.dismiss();
        }
    }
}
