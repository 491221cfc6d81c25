/*
 * Location screen where the user picks a city, an area and a store through picker dialogs, each
 * opened by its own click listener. Every pick goes through PickerResultListener. That listener
 * writes the choice into the target field, records selectedKey and previousCity here, and may load
 * outlets for a newly picked city. ContinueClickListener then calls findKeyByName to turn the
 * store text into an outlet key, which also fills in latitude and longitude before restaurants are
 * loaded.
 */
package valnemex.foodbox;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import valnemex.foodbox.utils.FoodBoxApi;

public class LocationFragment extends Fragment implements ItemListFragment.Callback {

    private OnLocationInteractionListener listener;
    /**
     * Set only by newInstance and never read in this class.
     */
    private static LocationFragment instance;

    TextView cityView;
    TextView areaView;
    TextView storeView;
    private Button continueButton;

    /**
     * Written by PickerResultListener after each pick; it is compared with the next city choice to
     * decide whether to reload outlets.
     */
    String previousCity;
    /**
     * Holds the key from the most recent pick in any of the three fields, not just the store
     * field.
     */
    int selectedKey;
    /**
     * Filled in only by findKeyByName on a successful match, together with longitude.
     */
    String latitude;
    String longitude;

    /**
     * Scans every outlet in FoodBoxApi.outletInfoById for an address equal to name, ignoring case.
     * The first match wins, and its coordinates are copied into this fragment. It returns 0 when
     * nothing matches.
     */
    final int findKeyByName(String name) {
        int key = 0;
        for(int i = 0 ; i < FoodBoxApi.outletInfoById.size(); i ++)
        {
            int tempKey = FoodBoxApi.outletInfoById.keyAt(i);
            FoodBoxApi.OutletInfo t = FoodBoxApi.outletInfoById.get(tempKey);
            if(t.address.equalsIgnoreCase(name))
            {
                key = tempKey;
                latitude = t.latitude;
                longitude = t.longitude;
                break;
            }
        }
        return  key;
    }

    public static LocationFragment newInstance() {
        instance = new LocationFragment();
        Bundle args = new Bundle();
        instance.setArguments(args);
        return instance;
    }

    public LocationFragment() {
    } // Required empty public constructor

    /**
     * Opens a new picker dialog each time. The filter is passed through to ItemListFragment; the
     * store picker passes the area text, and the city and area pickers pass null.
     */
    final void showPicker(String title, TextView target, String filter) {
        ItemListFragment fragment = ItemListFragment.newInstance(title, filter);
        fragment.setCallback(new PickerResultListener(this, target));
        fragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Left empty; picker results arrive through the PickerResultListener set in showPicker
     * instead.
     */
    @Override
    public void onSelected(String item, int key) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLocationInteractionListener) {
            listener = (OnLocationInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_locate_foodbox, container, false);

        // Final so it can be given to ContinueClickListener, which hides this header once
        // restaurants load.
        final LinearLayout header = (LinearLayout) getActivity().findViewById(R.id.locationHeader);
        header.setVisibility(View.VISIBLE);

        TextView headerTitle = (TextView) getActivity().findViewById(R.id.headerTitle);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeueLight.ttf");
        headerTitle.setTypeface(font);
        headerTitle.setText("LOCATION");

        continueButton = (Button) view.findViewById(R.id.btn_location_continue);
        cityView = (TextView) view.findViewById(R.id.city);
        areaView = (TextView) view.findViewById(R.id.area);
        storeView = (TextView) view.findViewById(R.id.store);

        // The city list is requested again each time the view is created.
        FoodBoxApi.getInstance().loadCities();

        cityView.setOnClickListener(new CityClickListener(this));
        areaView.setOnClickListener(new AreaClickListener(this));
        storeView.setOnClickListener(new StoreClickListener(this));

        continueButton.setOnClickListener(new ContinueClickListener(this, header));
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface OnLocationInteractionListener {
    }

}
