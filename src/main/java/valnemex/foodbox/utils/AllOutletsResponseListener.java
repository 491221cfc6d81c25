/*
 * Parses the full outlet list fetched by FoodBoxApi.fetchOutletsIfEmpty into DataItems.allItems.
 * Each outlet sits under a "row_to_json" object and carries a "restaurants" array. One DataItem is
 * appended per restaurant, holding the restaurant's name, image path and id plus the outlet's
 * name, address, id and coordinates.
 */
package valnemex.foodbox.utils;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AllOutletsResponseListener implements Response.Listener<JSONObject> {
    final FoodBoxApi api;

    AllOutletsResponseListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            JSONArray jsonArray = response.getJSONArray("outlets");
            JSONObject outletObj;
            JSONObject temp;
            JSONArray restaurantsObj;
            String outletAddress;
            String outletName;
            String outletLatitude;
            String outletLongitude;
            int outletId;

            for (int i = 0; i < jsonArray.length(); i++) {
                outletObj = jsonArray.getJSONObject(i);

                temp = outletObj.getJSONObject("row_to_json");
                outletId = temp.getInt("id");
                outletAddress = temp.getString("address");
                outletName = temp.getString("name");

                outletLatitude = temp.getString("latitude");
                outletLongitude = temp.getString("longitude");

                restaurantsObj = temp.getJSONArray("restaurants");
                // temp is reassigned here to each restaurant, which works only because the outlet
                // fields were already copied into locals above. An outlet with two restaurants
                // yields two DataItems that share the same outlet values.
                for (int j = 0; j < restaurantsObj.length(); j++) {
                    temp = restaurantsObj.getJSONObject(j);
                    DataItems.DataItem dataItem = new DataItems.DataItem(temp.getString("name"), temp.getString("imagepath"), temp.getInt("id"), outletName, outletAddress, outletId, outletLatitude, outletLongitude);
                    DataItems.allItems.add(dataItem);
                }
            }
        }
        catch (JSONException e) {
            // A malformed entry stops both loops, so restaurants parsed before it stay in allItems
            // and later ones are lost.
            Log.e("JSONException", "Error: " + e.toString());
            System.out.println("@Dev json exception caught");
        }
    }
}
