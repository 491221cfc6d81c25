/*
 * Handles the location screen's continue button. It checks that city, area and store are all
 * filled in and marks each empty one with an error. When all three are set, it looks up the outlet
 * whose address matches the store text. If one is found, it asks FoodBoxApi to load that outlet's
 * restaurants and hides the location header.
 */
package valnemex.foodbox;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import valnemex.foodbox.utils.FoodBoxApi;

class ContinueClickListener  implements View.OnClickListener {

    final LocationFragment fragment;
    final LinearLayout header;

    ContinueClickListener(LocationFragment fragment, LinearLayout header) {
        this.fragment = fragment;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        String place = fragment.cityView.getText().toString();
        String state = fragment.areaView.getText().toString();
        String store = fragment.storeView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // The checks run city, area, then store, and each one can overwrite focusView. Focus
        // therefore lands on the last empty field: with all three empty, the store field gets
        // focus.
        if (TextUtils.isEmpty(place)) {
            fragment.cityView.setError(fragment.getString(R.string.error_field_required));
            focusView = fragment.cityView;
            cancel = true;
        }
        if (TextUtils.isEmpty(state)) {
            fragment.areaView.setError(fragment.getString(R.string.error_field_required));
            focusView = fragment.areaView;
            cancel = true;
        }
        if (TextUtils.isEmpty(store)) {
            fragment.storeView.setError(fragment.getString(R.string.error_field_required));
            focusView = fragment.storeView;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            System.out.println("@Alex: key value is " + fragment.selectedKey);
            // findKeyByName also stores the matched outlet's latitude and longitude on the
            // fragment, so it must run before those fields are read on the next line.
            int key = fragment.findKeyByName(store);
            // A key of 0 means no outlet address matched the store text; in that case nothing is
            // loaded and no message is shown.
            if(key != 0) {
                FoodBoxApi.getInstance().loadRestaurants(key, store, true,fragment.latitude,fragment.longitude);
                header.setVisibility(View.GONE);
            }
        }

    }

}
