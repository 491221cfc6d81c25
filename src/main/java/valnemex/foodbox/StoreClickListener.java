/*
 * Click handler that opens the store picker and passes the current area text as its filter. The
 * picked store is written into the store field.
 */
package valnemex.foodbox;

import android.view.View;

class StoreClickListener  implements View.OnClickListener {

    final LocationFragment fragment;

    StoreClickListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPicker("Select Store", fragment.storeView, fragment.areaView.getText().toString());
    }

}
