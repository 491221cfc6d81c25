/*
 * Forwards a click on a menu row to the adapter's item-click listener, passing the outlet
 * currently bound to that row.
 */
package valnemex.foodbox;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

    final FoodAdapter.ItemViewHolder holder;
    final FoodAdapter adapter;

    SelectClickListener(FoodAdapter adapter, FoodAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when the adapter holds no listener.
        if (null != adapter.listener) {
            adapter.listener.onFoodItemClick(holder.item);
        }
    }
}
