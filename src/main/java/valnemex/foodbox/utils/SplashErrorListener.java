/*
 * On a network failure of the splash outlet request, logs the error and still starts the main
 * activity, clearing activities above it and reusing a running top instance. It then finishes the
 * splash screen, and outletsLoaded stays unchanged.
 */
package valnemex.foodbox.utils;

import android.content.Intent;

import valnemex.foodbox.FoodBox;
import valnemex.foodbox.SplashScreen;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

class SplashErrorListener implements Response.ErrorListener {
    final FoodBoxApi api;

    SplashErrorListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyLog.e("@Error", "Error: " + error.getMessage());

        Intent myIntent = new Intent(SplashScreen.instance, FoodBox.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SplashScreen.instance.startActivity(myIntent);
        SplashScreen.instance.finish();
    }
}
