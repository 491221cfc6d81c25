/*
 * Handles the plus button on a menu row. It raises the displayed quantity by one, up to the item's
 * getVotes() value. It then stores the new count in the cart, either updating the entry at the
 * same position or adding the row's item.
 */
package valnemex.foodbox;

import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists.Outlet;

class FoodIncrementListener implements View.OnClickListener {

    final FoodAdapter.ItemViewHolder holder;
    final FoodAdapter adapter;

    FoodIncrementListener(FoodAdapter adapter, FoodAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int quantity = Integer.parseInt(holder.quantity.getText()
                .toString());
        // getVotes() is the upper bound. Example: with votes 3 and a shown quantity of 3, the
        // click does nothing.
        if (quantity < (holder.item.getVotes())) {

            quantity++;
            holder.quantity.setText(String.valueOf(quantity));
            // Every cart entry at the same position gets the new count; the item itself is added
            // only when no entry matched.
            if(!AppController.getInstance().cartItems.isEmpty()){
                boolean isInCart = false;
                for (Outlet cartItem : AppController.getInstance().cartItems) {
                    if(cartItem.getPosition()==holder.item.getPosition()){
                        isInCart =true;
                        cartItem.setDistance(quantity);
                    }
                }
                if(isInCart ==false){
                    holder.item.setDistance(quantity);
                    AppController.getInstance().cartItems.add(holder.item);
                }
            }else{
                // For the first item added to an empty cart, the cart button is made visible. When
                // the cart already has items, its visibility is left as it is.
                holder.item.setDistance(quantity);
                AppController.getInstance().cartItems.add(holder.item);
                if(adapter.cartButton.getVisibility()!=View.VISIBLE){
                    adapter.cartButton.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
