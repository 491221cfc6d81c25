/*
 * Parses the splash-time outlet reply into DataItems through addItem, one item per restaurant of
 * each outlet, and then leaves the splash screen for the main activity. Navigation and the
 * outletsLoaded flag happen only after the whole reply parses. A parse error shows a toast and
 * stays on the splash screen.
 */
package valnemex.foodbox.utils;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import valnemex.foodbox.FoodBox;
import valnemex.foodbox.SplashScreen;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashOutletsResponseListener implements Response.Listener<JSONObject> {
    final FoodBoxApi api;

    SplashOutletsResponseListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onResponse(JSONObject response) {

        try {
            // The list is cleared before "outlets" is read, so a reply without that key leaves
            // DataItems.items empty.
            DataItems.items.clear();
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

                // Overwritten for each outlet, so after the loop it holds the last outlet's name;
                // if the array is empty, it is left untouched.
                SessionState.outletName = outletName;

                restaurantsObj = temp.getJSONArray("restaurants");
                for (int j = 0; j < restaurantsObj.length(); j++) {
                    temp = restaurantsObj.getJSONObject(j);
                    DataItems.addItem(new DataItems.DataItem(temp.getString("name"), temp.getString("imagepath"), temp.getInt("id"), outletName, outletAddress, outletId, outletLatitude, outletLongitude));
                }
            }

            Intent myIntent = new Intent(SplashScreen.instance, FoodBox.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing main activity to the front instead of
            // stacking a new copy. finish then removes the splash so Back does not return to it.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            SplashScreen.instance.startActivity(myIntent);
            SplashScreen.instance.finish();
            api.outletsLoaded = true;
        }
        catch (JSONException e) {
            Log.e("JSONException", "Error: " + e.toString());
            System.out.println("@Dev json exception caught");

            Toast.makeText(SplashScreen.instance, "JSON Exception unable to reach servers", Toast.LENGTH_LONG).show();
        }

    }
}
