/*
 * A click handler for one restaurant row that passes the holder's current item to the adapter's
 * selection listener.
 */
package valnemex.foodbox;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final RestaurantAdapter adapter;
    final RestaurantAdapter.ItemViewHolder holder;

    ItemClickListener(RestaurantAdapter adapter, RestaurantAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The listener may be null, and then clicks are ignored. The item is read at click time,
        // so rebinding the holder changes what gets reported.
        if (this.adapter.listener != null) {

            this.adapter.listener.onItemSelected(this.holder.item,this.holder.item.id,this.holder.item.name,this.holder.item.distance);

        }
    }
}
