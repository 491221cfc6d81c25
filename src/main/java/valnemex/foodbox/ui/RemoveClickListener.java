/*
 * Removes one row from the static cart list, resets its quantity to 0 and subtracts its line total
 * from the CartFragment total, then shows a message once the cart is empty.
 */
package valnemex.foodbox.ui;

import android.support.design.widget.Snackbar;
import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.viewholders.CartViewHolder;

class RemoveClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final int position;
    final Outlet item;
    final CartViewHolder holder;

    RemoveClickListener(CartAdapter adapter, int position, Outlet item, CartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // position was captured when the row was bound, so it indexes cartItems as they were laid
        // out at that time.
        AppController.cartItems.remove(position);
        item.setDistance(0);
        adapter.notifyDataSetChanged();
        // The holder still shows the old quantity here because notifyDataSetChanged rebinds on a
        // later layout pass. Example: a quantity of 3 at a unit price of 40 lowers the total by
        // 120.
        adapter.cartFragment.total -= item.getReviews() * Integer.valueOf(holder.quantityView.getText().toString());
        adapter.cartFragment.totalView.setText("Total: ₹ " + adapter.cartFragment.total);
        if(AppController.cartItems.size() == 0)
            Snackbar.make(holder.cardView, "No more items in your cart.",
                    Snackbar.LENGTH_LONG).show();
    }

}
