/*
 * Click handler for the location screen that opens a picker titled for cities; the picked value is
 * written into the fragment's city field.
 */
package valnemex.foodbox;

import android.view.View;

class CityClickListener implements View.OnClickListener {

    final LocationFragment fragment;

    CityClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPicker("Select City", fragment.cityView, null);
    }

}
