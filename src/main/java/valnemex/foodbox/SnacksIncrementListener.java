/*
 * Adds one to a snack row's quantity while it is below the item's getVotes() cap and writes it
 * into the shared cart. When no cart entry shares the item's getVisits(), the row's item itself is
 * appended.
 */
package valnemex.foodbox;

import android.view.View;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

class SnacksIncrementListener implements View.OnClickListener {
    final SnacksAdapter outer;
    final SnacksAdapter.SnacksViewHolder holder;

    SnacksIncrementListener(SnacksAdapter snacksAdapter, SnacksAdapter.SnacksViewHolder snacksViewHolder) {

        outer= snacksAdapter;
        holder=snacksViewHolder;
    }

    @Override
    public void onClick(View view) {
        int quantity=Integer.parseInt(holder.quantityText.getText().toString());
        // Example: with getVotes() 3, "2" becomes "3" and a further tap at "3" is ignored.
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
                    // The added entry is the row's own item object, so the cart and the list share
                    // it.
                    holder.item.setDistance(quantity);
                    AppController.getInstance().cartItems.add(holder.item);
                }
            }
            else{
                holder.item.setDistance(quantity);
                AppController.getInstance().cartItems.add(holder.item);
                // Only the empty-cart branch shows the cart button; with a non-empty cart it is
                // left as it is.
                if (outer.cartButton.getVisibility() != View.VISIBLE)
                    outer.cartButton.setVisibility(View.VISIBLE);
            }
        }

    }
}
