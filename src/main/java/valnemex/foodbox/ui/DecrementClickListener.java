/*
 * Lowers one cart row's quantity by one, reading the current value from the row's quantity text
 * rather than from the item.
 */
package valnemex.foodbox.ui;

import android.view.View;

import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.viewholders.CartViewHolder;

class DecrementClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartViewHolder holder;
    final Outlet item;

    DecrementClickListener(CartAdapter adapter, CartViewHolder holder, Outlet item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        int quantityInt = Integer.valueOf(holder.quantityView.getText().toString());
        // A quantity of 1 is the floor, so the click is ignored there. Example: 3 at a unit price
        // of 40 becomes 2, the line shows 80 and the cart total drops by 40.
        if(quantityInt != 1)
        {
            quantityInt--;
            holder.quantityView.setText(String.valueOf(quantityInt));
            item.setDistance(quantityInt);
            holder.totalView.setText("" + quantityInt * item.getReviews());
            adapter.cartFragment.total -= item.getReviews();
            adapter.cartFragment.totalView.setText("Total: ₹ " + adapter.cartFragment.total);
        }
    }

}
