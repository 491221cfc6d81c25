/*
 * A click handler for a search result that loads the chosen outlet's restaurants through
 * FoodBoxApi and then finishes the activity that hosts the clicked view.
 */
package valnemex.foodbox;

import android.app.Activity;
import android.view.View;

import valnemex.foodbox.utils.FoodBoxApi;

class OutletActionListener implements View.OnClickListener {
    final SearchableActivity.SearchResultAdapter adapter;
    final SearchableActivity.SearchResultAdapter.ResultViewHolder holder;

    OutletActionListener(SearchableActivity.SearchResultAdapter adapter, SearchableActivity.SearchResultAdapter.ResultViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The item's id, phone, website and image URL are passed, with false as the third
        // argument. The view's context is cast to Activity, so the cast throws if that context is
        // not an Activity.
        FoodBoxApi.getInstance().loadRestaurants(this.holder.item.id,holder.item.phone,false,holder.item.website,holder.item.imageUrl);
        ((Activity) view.getContext()).finish();
    }
}
