/*
 * Raises one cart row's quantity by one, reading the current value from the row's quantity text
 * rather than from the item.
 */
package valnemex.foodbox.ui;

import android.view.View;

import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.viewholders.CartViewHolder;

class IncrementClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartViewHolder holder;
    final Outlet item;

    IncrementClickListener(CartAdapter adapter, CartViewHolder holder, Outlet item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        int quantityInt = Integer.valueOf(holder.quantityView.getText().toString());
        // getVotes() is the upper bound on quantity. Example: with a bound of 5, a quantity of 4
        // at unit price 40 becomes 5, the line shows 200 and the cart total grows by 40; at 5 the
        // click does nothing.
        if(quantityInt < item.getVotes()) {
            quantityInt++;
            item.setDistance(quantityInt);
            holder.quantityView.setText(String.valueOf(quantityInt));
            holder.totalView.setText("" + quantityInt * item.getReviews());
            adapter.cartFragment.total += item.getReviews();
            adapter.cartFragment.totalView.setText("Total: ₹ " + adapter.cartFragment.total);
        }
    }
}
