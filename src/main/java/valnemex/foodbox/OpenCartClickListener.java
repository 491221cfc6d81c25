/*
 * Opens the cart from the menu. It hides the activity's restaurant header and replaces the
 * contents of fragment_container with a new CartFragment, adding the change to the back stack so
 * Back returns to the previous screen.
 */
package valnemex.foodbox;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

class OpenCartClickListener implements View.OnClickListener {

    final MenuAdapter adapter;

    OpenCartClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        LinearLayout header = (LinearLayout) FoodBox.instance.findViewById(R.id.restaurantHeader);
        header.setVisibility(View.GONE);

        Fragment fragment = new CartFragment();
        FragmentTransaction fragmentTransaction = FoodBox.instance.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment_container, fragment).commit();

    }
}
