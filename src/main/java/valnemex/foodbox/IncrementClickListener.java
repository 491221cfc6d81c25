/*
 * Raises a menu row's quantity by one, up to the item's getVotes value, and records it in
 * AppController.cartItems. An entry with the same getVisits gets the new count through
 * setDistance; otherwise the row's item is added to the cart.
 */
package valnemex.foodbox;

import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

class IncrementClickListener implements View.OnClickListener {

    final MenuAdapter adapter;
    final MenuAdapter.MenuViewHolder holder;

    IncrementClickListener(MenuAdapter adapter, MenuAdapter.MenuViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        int count = Integer.parseInt(holder.countText.getText().toString());

        // For example, with getVotes of 3, taps move the count 0, 1, 2, 3, and further taps change
        // nothing.
        if (count < holder.item.getVotes()) {
            holder.countText.setText(String.valueOf(++count));
            // Only adding to an empty cart reveals the cart button.
            if ((AppController.cartItems.isEmpty())) {

                holder.item.setDistance(count);
                AppController.cartItems.add(holder.item);

                if (adapter.cartButton.getVisibility() != View.VISIBLE) {
                    adapter.cartButton.setVisibility(View.VISIBLE);
                }

            } else {
                boolean flag = false;
                for (OutletLists.Outlet outlet : AppController.cartItems) {

                    if (outlet.getVisits() == holder.item.getVisits()) {

                        outlet.setDistance(count);
                        flag = true;
                    }
                }

                // The row's own item object is added, so later setDistance calls on the cart entry
                // also change what this row's item reports.
                if (!flag) {
                    holder.item.setDistance(count);
                    AppController.cartItems.add(holder.item);

                }

            }
        }
    }
}
