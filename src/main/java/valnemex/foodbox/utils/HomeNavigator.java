/*
 * A lazily created single instance. navigateHome asks FoodBoxApi to place the order when
 * AppController.cartItems holds anything. Otherwise it puts the restaurant list in the given
 * activity's fragment container, tagged "RESTAURANT_FRAGMENT" so it can later be found by that
 * tag.
 */
package valnemex.foodbox.utils;

import android.support.v4.app.FragmentActivity;

import valnemex.foodbox.R;
import valnemex.foodbox.RestaurantListFragment;
import valnemex.foodbox.app.AppController;

/**
 * Where to go once logged in: a filled cart is ordered, otherwise the restaurant list is shown.
 */
public class HomeNavigator {

    private static HomeNavigator instance;

    public static HomeNavigator getInstance() {
        if (instance == null) {
            instance = new HomeNavigator();
        }
        return instance;
    }

    public void navigateHome(FragmentActivity activity) {
        if (AppController.cartItems.size() > 0) {
            FoodBoxApi.getInstance().placeOrder();
        } else {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, RestaurantListFragment.getInstance(true), "RESTAURANT_FRAGMENT")
                    .commit();
        }
    }
}
