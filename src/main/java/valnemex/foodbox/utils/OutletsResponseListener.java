/*
 * Handles the outlets response from Volley. It rebuilds FoodBoxApi.outletInfoById from the
 * "outlets" array and dismisses the progress dialog whether parsing succeeds or fails.
 */
package valnemex.foodbox.utils;

import android.app.ProgressDialog;
import android.util.Log;
import android.util.SparseArray;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OutletsResponseListener implements Response.Listener<JSONObject> {

    final FoodBoxApi outletData;
    final ProgressDialog progressDialog;

    OutletsResponseListener(FoodBoxApi data, ProgressDialog pd){
        outletData = data;
        progressDialog = pd;
    }

    @Override
    public void onResponse(JSONObject response) {
        try{
            // A fresh map replaces the old one on every response. If parsing fails midway, the
            // entries added before the failure remain.
            FoodBoxApi.outletInfoById = new SparseArray<FoodBoxApi.OutletInfo>();
            JSONArray outletsArray = response.getJSONArray("outlets");
            FoodBoxApi.outletInfoById.clear();

            for(int i = 0; i < outletsArray.length();i++){
                JSONObject menu = outletsArray.getJSONObject(i);
                // Each array element wraps its fields in a "row_to_json" object. A missing key
                // throws JSONException and ends the loop.
                JSONObject row = menu.getJSONObject("row_to_json");

                int id = row.getInt("id");
                String latitude = row.getString("latitude");
                String longitude = row.getString("longitude");

                // The constructor takes address, name, latitude, longitude in that order. A
                // repeated id replaces the earlier entry.
                FoodBoxApi.OutletInfo info = new FoodBoxApi.OutletInfo(row.getString("address"), row.getString("name"), latitude, longitude);
                FoodBoxApi.outletInfoById.put(id, info);
            }

            progressDialog.dismiss();
        } catch (JSONException e) {
            Log.e("JSONException" , "Error: " + e.toString());
            System.out.println("@Devon json exception caught");
            // Dismissing here too keeps the dialog from staying on screen after bad JSON.
            progressDialog.dismiss();
        }
    }
}
