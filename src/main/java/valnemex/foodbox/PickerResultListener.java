/*
 * Receives a value from the location picker. It writes the value into the target field and stores
 * the key on the fragment. If no outlets are loaded yet, or a different city was picked in the
 * city field, it looks up the initials for the city name and loads outlets for that city.
 */
package valnemex.foodbox;

import android.widget.TextView;
import android.widget.Toast;

import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.SessionState;

import java.util.Map;

class PickerResultListener implements ItemListFragment.Callback {

    final LocationFragment fragment;
    final TextView targetView;

    PickerResultListener(LocationFragment fragment, TextView targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void onSelected(String item, int key) {
        fragment.selectedKey = key;
        targetView.setText(item);
        // load outlets when none are loaded yet or another city was picked
        if(FoodBoxApi.outletInfoById == null || fragment.previousCity != null && !fragment.previousCity.equals(item) && targetView.getId() == R.id.city) {
            String cityInitials = null;
            // Reverse lookup from city name to its key in SessionState.cities; if several names
            // match, the last one wins.
            for (Map.Entry entry: SessionState.cities.entrySet()){
                System.out.println(entry.getKey() + " = " + entry.getValue());
                cityInitials = entry.getValue().toString().equalsIgnoreCase(item)?entry.getKey().toString():cityInitials;

            }
            // If no name matched, a toast is shown instead of loading outlets.
            if(cityInitials!=null) {
                FoodBoxApi.getInstance().loadOutlets(cityInitials);
            }
            else{
                Toast.makeText(fragment.getActivity(), "Failed to load the city city values is "+cityInitials, Toast.LENGTH_LONG).show();
            }
        }
        // Read from the city field rather than the picked item, so area and store picks leave it
        // unchanged.
        fragment.previousCity = fragment.cityView.getText().toString();
    }

}
