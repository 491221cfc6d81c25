/*
 * Lowers a non-veg row's displayed quantity by one and mirrors it into the cart. The matching cart
 * entry is dropped at zero, and the cart button is hidden once the cart is empty.
 */
package valnemex.foodbox;

import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

import java.util.Iterator;

class NonVegDecrementListener implements View.OnClickListener {
    final NonVegAdapter outer;
    final NonVegAdapter.NonVegViewHolder holder;

    NonVegDecrementListener(NonVegAdapter nonVegAdapter, NonVegAdapter.NonVegViewHolder nonVegViewHolder) {

        outer= nonVegAdapter;
        holder=nonVegViewHolder;
    }

    @Override
    public void onClick(View view) {
        // A row showing "0" ignores the tap, so the quantity never goes negative.
        if (!holder.quantityText.getText().toString().equalsIgnoreCase("0")) {
            int quantity = Integer.parseInt(holder.quantityText.getText().toString());
            holder.quantityText.setText(String.valueOf(--quantity));
            if(AppController.getInstance().cartItems.isEmpty()){
                if (outer.cartButton.getVisibility() != View.GONE)
                    outer.cartButton.setVisibility(View.GONE);
            }
            else {

                // An explicit Iterator is used so it.remove() can drop entries during the loop
                // without a ConcurrentModificationException.
                for (Iterator<OutletLists.Outlet> it = AppController.getInstance().cartItems.iterator(); it.hasNext(); ) {
                    OutletLists.Outlet outlet = it.next();
                    if (outlet.getVisits() == holder.item.getVisits()) {
                        // Example: the row shows "1" and a tap gives 0, so the entry with matching
                        // getVisits() gets distance 0 and is removed. If it was the only entry,
                        // the cart button is hidden below.
                        if (quantity == 0) {
                            outlet.setDistance(quantity);
                            it.remove();
                        } else if (quantity > 0) {
                            outlet.setDistance(quantity);
                        }
                    }
                }
                if (AppController.getInstance().cartItems.isEmpty()) {
                    outer.cartButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
