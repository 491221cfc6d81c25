/*
 * Opens the cart from the snack list by hiding the activity's restaurant header and replacing the
 * main container with a new CartFragment.
 */
package valnemex.foodbox;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

class SnacksOpenCartListener implements View.OnClickListener {
    final SnacksAdapter adapter;
    SnacksOpenCartListener(SnacksAdapter snacksAdapter) {
        adapter=snacksAdapter;
    }

    @Override
    public void onClick(View view) {

        LinearLayout restaurantHeader=(LinearLayout) FoodBox.instance.findViewById(R.id.restaurantHeader);
        restaurantHeader.setVisibility(View.GONE);
        CartFragment cartFragment=new CartFragment();
        FragmentTransaction fragmentTransaction=FoodBox.instance.getSupportFragmentManager().beginTransaction();
        // The back-stack entry lets Back close the cart and bring the snack list back.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment_container, cartFragment).commit();

    }
}
