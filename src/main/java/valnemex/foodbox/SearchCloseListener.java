/*
 * A close-button handler for the restaurant search that hides the keyboard, empties the search
 * text, restores the shared item list from the fragment's copy, and then refreshes the adapter.
 */
package valnemex.foodbox;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import valnemex.foodbox.utils.DataItems;

class SearchCloseListener implements View.OnClickListener {
    final RestaurantListFragment fragment;
    final InputMethodManager inputManager;

    SearchCloseListener(RestaurantListFragment fragment, InputMethodManager inputManager) {
        this.fragment = fragment;
        this.inputManager = inputManager;
    }

    @Override
    public void onClick(View view) {
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        fragment.searchView.setQuery("", false);
        // Clearing and refilling keeps the same list object the adapter is bound to, so
        // notifyDataSetChanged shows the restored order.
        DataItems.items.clear();
        DataItems.items.addAll(fragment.items);
        fragment.adapter.notifyDataSetChanged();
    }
}
