/*
 * Takes one off a snack row's displayed quantity and applies it to the matching cart entry. That
 * entry is removed at zero, and the cart button is hidden when nothing is left in the cart.
 */
package valnemex.foodbox;

import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

import java.util.Iterator;

class SnacksDecrementListener implements View.OnClickListener {
    final SnacksAdapter outer;
    final SnacksAdapter.SnacksViewHolder holder;

    SnacksDecrementListener(SnacksAdapter snacksAdapter, SnacksAdapter.SnacksViewHolder snacksViewHolder) {

        outer= snacksAdapter;
        holder=snacksViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Rows already at "0" ignore the tap, keeping the count non-negative.
        if (!holder.quantityText.getText().toString().equalsIgnoreCase("0")) {
            int quantity = Integer.parseInt(holder.quantityText.getText().toString());
            holder.quantityText.setText(String.valueOf(--quantity));
            if(AppController.getInstance().cartItems.isEmpty()){
                if (outer.cartButton.getVisibility() != View.GONE)
                    outer.cartButton.setVisibility(View.GONE);
            }
            else {

                // Iterating with an Iterator allows it.remove() mid-loop without a
                // ConcurrentModificationException.
                for (Iterator<OutletLists.Outlet> it = AppController.getInstance().cartItems.iterator(); it.hasNext(); ) {
                    OutletLists.Outlet outlet = it.next();
                    if (outlet.getVisits() == holder.item.getVisits()) {
                        // Example: "2" becomes 1 and the matching entry's distance is set to 1.
                        // From "1" the entry gets 0 and is removed, and an emptied cart hides the
                        // button.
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
