/*
 * Pickup button handler that activates the order through FoodBoxApi only while PickupFragment
 * reports being near the outlet, and otherwise shows a long toast.
 */
package valnemex.foodbox;

import android.view.View;
import android.widget.Toast;

import valnemex.foodbox.utils.FoodBoxApi;

class PickupClickListener implements View.OnClickListener {
    final PickupFragment fragment;

    PickupClickListener(PickupFragment pickupFragment) {
        fragment=pickupFragment;
    }

    @Override
    public void onClick(View view) {
        // nearOutlet is set by the fragment's location updates.
        if(fragment.nearOutlet)
            FoodBoxApi.getInstance().activateOrder();
        else{
            Toast.makeText(FoodBox.instance,"To activate order, please be near outlet ..",Toast.LENGTH_LONG).show();
        }
    }
}
