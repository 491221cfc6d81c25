/*
 * Raises a non-veg row's quantity by one, up to the item's getVotes() limit, and records it in the
 * shared cart. When no cart entry matches by getVisits(), the row's item is added as a new entry.
 */
package valnemex.foodbox;

import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

class NonVegIncrementListener implements View.OnClickListener {
    final NonVegAdapter outer;
    final NonVegAdapter.NonVegViewHolder holder;

    NonVegIncrementListener(NonVegAdapter nonVegAdapter, NonVegAdapter.NonVegViewHolder nonVegViewHolder) {

        outer= nonVegAdapter;
        holder=nonVegViewHolder;
    }

    @Override
    public void onClick(View view) {
        int quantity=Integer.parseInt(holder.quantityText.getText().toString());
        // Example: with getVotes() 5, a row showing "5" ignores the tap, while "2" becomes "3".
        if(quantity < holder.item.getVotes()) {
            holder.quantityText.setText(String.valueOf(++quantity));
            if(!AppController.getInstance().cartItems.isEmpty()) {
                boolean flag=false;
                for(OutletLists.Outlet outlet:AppController.getInstance().cartItems){
                    if(outlet.getVisits()==holder.item.getVisits()){
                        flag=true;
                        outlet.setDistance(quantity);
                    }
                }
                if(!flag) {
                    // The row's own item object is what joins the cart, so later setDistance calls
                    // through the cart also change the item the row binds from.
                    holder.item.setDistance(quantity);
                    AppController.getInstance().cartItems.add(holder.item);
                }
            }
            else{
                holder.item.setDistance(quantity);
                AppController.getInstance().cartItems.add(holder.item);
                if (outer.cartButton.getVisibility() != View.VISIBLE)
                    outer.cartButton.setVisibility(View.VISIBLE);
            }
        }

    }
}
