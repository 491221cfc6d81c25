/*
 * Opens SearchableActivity when the outlet header is clicked.
 */
package valnemex.foodbox;

import android.content.Intent;
import android.view.View;

class SearchOpenListener implements View.OnClickListener {
    final RestaurantListFragment fragment;

    SearchOpenListener(RestaurantListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Intent in=new Intent(fragment.getActivity(), SearchableActivity.class);
        // setFlags replaces any flags the intent had with FLAG_ACTIVITY_NEW_TASK alone.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(in);
    }
}
