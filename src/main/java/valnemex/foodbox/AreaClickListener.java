/*
 * Click handler for the location screen that opens a picker titled for areas; the picked value is
 * written into the fragment's area field.
 */
package valnemex.foodbox;

import android.view.View;

class AreaClickListener  implements View.OnClickListener {

    final LocationFragment fragment;

    AreaClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPicker("Select Area", fragment.areaView, null);
    }
}
