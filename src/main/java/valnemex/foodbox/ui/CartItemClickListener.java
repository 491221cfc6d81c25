/*
 * Forwards a tap on a cart row's card to the adapter's CartItemListener with that row's Outlet,
 * and does nothing when no listener is set.
 */
package valnemex.foodbox.ui;

import android.view.View;

import valnemex.foodbox.outlets.OutletLists.Outlet;

class CartItemClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final Outlet item;

    CartItemClickListener(CartAdapter adapter, Outlet item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCartItemClicked(item);
        }
    }
}
