/*
 * Handles an order row's proceed action by storing the order's getType() as the session reference
 * number, which PickupFragment shows. It then opens a new PickupFragment on the back stack.
 */
package valnemex.foodbox;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import valnemex.foodbox.utils.SessionState;

class ProceedClickListener implements View.OnClickListener {
    final OrdersAdapter outer;
    final OrdersAdapter.OrderViewHolder holder;

    ProceedClickListener(OrdersAdapter ordersAdapter, OrdersAdapter.OrderViewHolder orderViewHolder) {

        outer= ordersAdapter;
        holder=orderViewHolder;
    }

    @Override
    public void onClick(View view) {
        // A null getType() leaves the previous reference number in place.
        if(holder.order.getType() !=null)
            SessionState.referenceNo=holder.order.getType();
        PickupFragment pickupFragment=new PickupFragment();
        FragmentTransaction fragmentTransaction= FoodBox.instance.getSupportFragmentManager().beginTransaction();
        // Back returns to the orders screen.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.fragment_container, pickupFragment);
        fragmentTransaction.commit();
    }
}
