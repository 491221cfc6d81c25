/*
 * Handles the reply to the release-lock POST from FoodBoxApi.releaseLock, which the place-order
 * listeners call after a failure. The reply body is only logged. If the cart still has items, the
 * restaurant header is hidden and a cart screen replaces the main container, kept on the back
 * stack.
 */
package valnemex.foodbox.utils;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import valnemex.foodbox.CartFragment;
import valnemex.foodbox.FoodBox;
import valnemex.foodbox.R;
import valnemex.foodbox.app.AppController;

import com.android.volley.Response;

import org.json.JSONObject;

class CartOrderResponseListener implements Response.Listener<JSONObject> {
    final FoodBoxApi api;

    CartOrderResponseListener(FoodBoxApi api) {
        this.api = api;
    }

    @Override
    public void onResponse(JSONObject response) {
        System.out.println("CartViewFragment repsonse from placing order is "+response);
        // After a logout the cart is empty and the restaurant list stays.
        if (AppController.cartItems.isEmpty()) {
            return;
        }

        // The header is looked up on the main activity, so that activity must be showing a layout
        // that contains it.
        LinearLayout restaurantHeader = (LinearLayout) FoodBox.instance.findViewById(R.id.restaurantHeader);
        restaurantHeader.setVisibility(View.GONE);
        CartFragment cartFragment = new CartFragment();

        FragmentManager fragmentManager = FoodBox.instance.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.fragment_container, cartFragment).commit();


    }
}
