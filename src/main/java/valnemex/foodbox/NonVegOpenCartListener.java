/*
 * Opens the cart from the non-veg list: it hides the activity's restaurant header and replaces the
 * main fragment container with a new CartFragment.
 */
package valnemex.foodbox;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

class NonVegOpenCartListener implements View.OnClickListener {
    final NonVegAdapter adapter;
    NonVegOpenCartListener(NonVegAdapter nonVegAdapter) {
        adapter=nonVegAdapter;
    }

    @Override
    public void onClick(View view) {

        LinearLayout restaurantHeader=(LinearLayout) FoodBox.instance.findViewById(R.id.restaurantHeader);
        restaurantHeader.setVisibility(View.GONE);
        CartFragment cartFragment=new CartFragment();
        FragmentTransaction fragmentTransaction=FoodBox.instance.getSupportFragmentManager().beginTransaction();
        // Added to the back stack, so Back pops the cart and restores the list.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment_container, cartFragment).commit();
    }
}
