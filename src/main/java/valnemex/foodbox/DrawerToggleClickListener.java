/*
 * Handles the navigation drawer toggle. It hides the soft keyboard for the tapped view's window,
 * then opens the start drawer when the activity's locationChecked flag is true and closes it
 * otherwise.
 */
package valnemex.foodbox;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DrawerToggleClickListener implements View.OnClickListener {

    final FoodBox activity;
    final InputMethodManager inputMethodManager;
    final DrawerLayout drawerLayout;

    DrawerToggleClickListener(FoodBox activity, InputMethodManager inputMethodManager, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.drawerLayout = drawerLayout;
    }


    @Override
    public void onClick(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);


        // While locationChecked is false, tapping the toggle can only close the drawer.
        if (activity.locationChecked) {
            drawerLayout.openDrawer(Gravity.START);
        } else {
            drawerLayout.closeDrawer(Gravity.START);
        }

    }
}
