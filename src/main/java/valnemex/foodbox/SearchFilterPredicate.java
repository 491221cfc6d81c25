/*
 * A search predicate for SearchableActivity that matches an item when its phone or email contains
 * the query, ignoring case.
 */
package valnemex.foodbox;

import valnemex.foodbox.utils.DataItems;

class SearchFilterPredicate implements SearchableActivity.Predicate<DataItems.DataItem> {
    final SearchableActivity activity;
    final String query;

    SearchFilterPredicate(SearchableActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public boolean test(DataItems.DataItem item) {
        boolean predicate = false;
        // An item whose phone equals the activity's stored query, ignoring case, is rejected. Each
        // match stores its phone there, so a later item with the same phone is skipped. For
        // example, of two entries that share one phone, only the first matches.
        if (this.activity.query == null || !this.activity.query.equalsIgnoreCase(item.phone)) {
            predicate = item.phone.toLowerCase()
                    .contains(this.query.toLowerCase())
                    || item.email.toLowerCase().contains(this.query.toLowerCase());
            if (predicate) {
                this.activity.query = item.phone;
            }
        }
        return predicate;
    }
}
