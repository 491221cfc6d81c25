/*
 * Relays an item selection from ItemListFragment to that fragment's own callback after clearing
 * its selection state.
 */
package valnemex.foodbox;

class CartUpdateForwarder implements ItemListFragment.Callback {
    final ItemListFragment owner;

    CartUpdateForwarder(ItemListFragment itemListFragment) {
        owner=itemListFragment;
    }

    @Override
    public void onSelected(String drinkId, int values) {
        owner.clearSelection();
        // Skipped when the owner has no callback, so the selection is then dropped.
        if (owner.callback != null) {
            owner.callback.onSelected(drinkId, values);
        }
    }


}
