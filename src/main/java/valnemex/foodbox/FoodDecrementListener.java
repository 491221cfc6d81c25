/*
 * Handles the minus button on a menu row. It lowers the displayed quantity by one, stopping at
 * zero. It then updates or removes the matching cart entry, matched by item position, and hides
 * the cart button once the cart is empty.
 */
package valnemex.foodbox;

import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists.Outlet;

import java.util.Iterator;

class FoodDecrementListener implements View.OnClickListener {

    final FoodAdapter.ItemViewHolder holder;
    final FoodAdapter adapter;

    FoodDecrementListener(FoodAdapter adapter, FoodAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The text check stops the count from going below zero; a row showing "0" ignores the
        // click.
        if (!holder.quantity.getText().toString().equalsIgnoreCase("0")) {
            int quantity = Integer.parseInt(holder.quantity
                    .getText().toString());
            quantity--;
            holder.quantity.setText(String.valueOf(quantity));
            // With an empty cart, only the displayed number changes and the cart button is hidden.
            if (AppController.getInstance().cartItems.isEmpty()) {
                if(adapter.cartButton.getVisibility()!= View.GONE){
                    adapter.cartButton.setVisibility(View.GONE);
                }
            }else {
                // An explicit iterator is used so entries can be removed during the loop without a
                // ConcurrentModificationException.
                Iterator iterator = AppController.getInstance().cartItems.iterator();
                while (iterator.hasNext())
                    {
                        Outlet cartItem = (Outlet) iterator.next();
                        if (cartItem.getPosition() == holder.item.getPosition()) {
                            // Example: an entry with quantity 1 drops to 0, has its distance set
                            // to 0, and is removed from the cart.
                            if (quantity == 0) {
                                cartItem.setDistance(quantity);
                                iterator.remove();
                            } else {
                                 if(quantity>0){
                                     cartItem.setDistance(quantity);
                                 }
                            }
                        }
                    }
                // Removing the last entry empties the cart, so the cart button is hidden here as
                // well.
                if (AppController.getInstance().cartItems.isEmpty()) {
                    adapter.cartButton.setVisibility(View.GONE);
                }
            }
        }
    }


}
