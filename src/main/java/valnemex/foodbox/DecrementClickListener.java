/*
 * Lowers a menu row's shown quantity by one and keeps the shared AppController.cartItems list in
 * step. The matching cart entry gets the new count and is removed at zero, and the cart button is
 * hidden once the cart is empty.
 */
package valnemex.foodbox;

import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

import java.util.Iterator;

class DecrementClickListener implements View.OnClickListener {

    final MenuAdapter adapter;
    final MenuAdapter.MenuViewHolder holder;

    DecrementClickListener(MenuAdapter adapter, MenuAdapter.MenuViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // A row already showing 0 does nothing, so the count never goes below zero.
        if (!(holder.countText.getText().toString().equalsIgnoreCase("0"))) {

            int count = Integer.parseInt(holder.countText.getText().toString());
            holder.countText.setText(String.valueOf(--count));

            if ((AppController.cartItems.isEmpty())) {


                if (adapter.cartButton.getVisibility() != View.GONE) {
                    adapter.cartButton.setVisibility(View.GONE);
                }

            } else {


                Iterator<OutletLists.Outlet> itr = AppController.cartItems.iterator();

                while (itr.hasNext()) {
                    OutletLists.Outlet outlet = itr.next();

                    // Entries are matched by getVisits, and the explicit Iterator lets the loop
                    // remove an entry while iterating.
                    if (outlet.getVisits() == holder.item.getVisits()) {

                        // For example, going from 1 to 0 stores 0 and removes the entry, while
                        // going from 3 to 2 just stores 2.
                        if (count == 0) {
                            outlet.setDistance(count);
                            itr.remove();
                        } else if (count > 0) {
                            outlet.setDistance(count);
                        }
                    }
                }


                // This is checked again after removals, so the button hides as soon as the last
                // entry leaves.
                if (AppController.cartItems.isEmpty()) {
                    adapter.cartButton.setVisibility(View.GONE);
                }


            }
        }

    }
}
