/*
 * Builds a dialog whose list comes from one of three sources, chosen by the title text. A title
 * containing "Area" lists each distinct outlet name. One containing "Store" lists the addresses of
 * outlets whose name equals filterValue, ignoring case. Any other title lists the values of
 * SessionState.cities. newInstance stores title and filter in static fields, onCreateView inflates
 * the layout and shows the title, and onActivityCreated, which runs after it, fills the list and
 * hands it to an AutoCompleteAdapter.
 */
package valnemex.foodbox;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import valnemex.foodbox.ui.AutoCompleteAdapter;
import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.SessionState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/**
 * Dialog that lists outlet names, the addresses of one outlet name, or SessionState.cities,
 * depending on the title text.
 */
public class ItemListFragment extends DialogFragment {

    // Set by newInstance and read when the dialog content is built.
    private static String title;
    /**
     * Static, like title, so every instance reads the values passed to the most recent newInstance
     * call.
     */
    private static String filterValue;
    private TextView titleView;
    private AutoCompleteAdapter adapter;
    /**
     * A set, so repeated names or addresses appear once, and the list order follows the set's
     * iteration order rather than the source order.
     */
    private HashSet<String> names = new HashSet<>();
    /**
     * Filled only in the Store branch, with the outlet id of each match, then passed to the
     * adapter alongside the names.
     */
    private ArrayList<Integer> keys = new ArrayList<>();
    private ListView listView;
    Callback callback;

    public static ItemListFragment newInstance(String text, String filter) {
        ItemListFragment listFragment = new ItemListFragment();
        // No system title bar, so the title text is shown in the layout's own dialog_title view
        // instead.
        listFragment.setStyle(STYLE_NO_TITLE, 0);
        title = text;
        filterValue = filter;
        return listFragment;
    }

    public interface Callback {
        public void onSelected(String item, int index);
    }

    public void setCallback(Callback cb) {
        callback = cb;
    }

    public void clearSelection() {
        dismiss();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Area is tested before Store, so a title containing both words lists outlet names.
        if (title.contains("Area")) {
            // When the outlet map is null, this branch adds nothing and the list stays empty.
            if (FoodBoxApi.outletInfoById != null) {
                int length = FoodBoxApi.outletInfoById.size();
                for (int i = 0; i < length; i++) {
                    int key = FoodBoxApi.outletInfoById.keyAt(i);
                    FoodBoxApi.OutletInfo outlet = FoodBoxApi.outletInfoById.get(key);
                    names.add(outlet.name);
                }
            }
        } else if (title.contains("Store")) {
            if (FoodBoxApi.outletInfoById != null) {
                int length = FoodBoxApi.outletInfoById.size();
                for (int i = 0; i < length; i++) {
                    int key = FoodBoxApi.outletInfoById.keyAt(i);
                    FoodBoxApi.OutletInfo outlet = FoodBoxApi.outletInfoById.get(key);
                    // Uses equalsIgnoreCase, so a filter of "Central" matches an outlet named
                    // "CENTRAL".
                    if (filterValue.equalsIgnoreCase(outlet.name)) {
                        keys.add(key);
                        names.add(outlet.address);
                    }
                }
            }
        } else {
            for(Map.Entry entry : SessionState.cities.entrySet()) {
                System.out.println(entry.getKey() + " = " + entry.getValue());
                names.add(entry.getValue().toString());
            }
        }


        // The set is copied into a list for the adapter. listView is non-null here because
        // onCreateView has already run.
        adapter = new AutoCompleteAdapter(getActivity(),
                new ArrayList<>(names), new CartUpdateForwarder(this), keys);
        listView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_list,
                container, false);
        listView = (ListView) v.findViewById(R.id.orderslist);
        titleView = (TextView) v.findViewById(R.id.dialog_title);
        titleView.setText(title);
        return v;
    }
}
