/*
 * Returns from the order status screen to the restaurant list. On click it builds a
 * RestaurantListFragment for the outlet named "ATP" and swaps it into the activity's fragment
 * container.
 */
package valnemex.foodbox;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * listener to handle click event of orderdone button in OrderStatusFragment
 */
class OrderDoneClickListener implements View.OnClickListener {

    final OrderStatusFragment fragment;

    OrderDoneClickListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        RestaurantListFragment restaurantListFragment = RestaurantListFragment.getInstance(true);
        Bundle bundle = new Bundle();
        bundle.putString("outletname", "ATP");
        restaurantListFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = FoodBox.instance.getSupportFragmentManager()
                .beginTransaction();
        // Recording the transaction on the back stack lets Back undo the replace and show the
        // order status screen again.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment_container, restaurantListFragment);
        fragmentTransaction.commit();
    }
}
