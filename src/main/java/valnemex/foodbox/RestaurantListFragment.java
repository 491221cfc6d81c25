/*
 * Shows the restaurant list for the current outlet, with an inline search box. Setting up the view
 * hides the host activity's location and restaurant headers, shows the outlet header with the
 * outlet name, and makes that header open SearchableActivity. The adapter is bound directly to the
 * shared DataItems.items list, while the fragment keeps its own copy in items. Typing in the
 * search box passes each shared item to moveToFront and refreshes the adapter. The close button
 * restores the shared list from the copy.
 */
package valnemex.foodbox;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import valnemex.foodbox.utils.DataItems;
import valnemex.foodbox.utils.SessionState;
import valnemex.foodbox.viewholders.ScrollingLinearLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RestaurantListFragment extends Fragment implements SearchView.OnQueryTextListener{
    private OnFoodListFragmentInteractionListener itemListener;
    /**
     * The cached fragment returned by getInstance. It is cleared in onDetach, so the next call
     * builds a new fragment.
     */
    private static RestaurantListFragment instance;
    /**
     * True between onResume and onPause, and readable by other classes.
     */
    public static boolean resumed=false;
    int listType;
    RestaurantAdapter adapter;
    SearchView searchView;
    private int sortMode = 1;
    /**
     * A copy of DataItems.items taken in onCreateView; SearchCloseListener copies it back into the
     * shared list.
     */
    List<DataItems.DataItem> items;
    /**
     * The last query passed to filterItems. Empty queries never reach filterItems, so this keeps
     * the last non-empty one.
     */
    public static String searchQuery;


    /**
     * With create true, a new fragment always replaces the cached one; otherwise the cached one is
     * reused if it exists.
     */
    public static RestaurantListFragment getInstance(boolean create)
    {
        if(instance==null || create)
        {
            instance=new RestaurantListFragment();
        }

        return instance;
    }

    public RestaurantListFragment() {
    }

    /**
     * Works on the shared list in place, not on the copy, then refreshes the adapter, which is
     * bound to that same shared list.
     */
    private void filterItems(String text) {
        searchQuery = text;
       for(int i=0;i<DataItems.items.size();i++) {

           DataItems.DataItem item = DataItems.items.get(i);
            item.moveToFront(item);

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the interaction interface; any other host fails at
        // attach time with a RuntimeException.
        if (context instanceof RestaurantListFragment.OnFoodListFragmentInteractionListener) {
            itemListener = (RestaurantListFragment.OnFoodListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFoodListFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuInflater menuInflater=getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.options_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restaurant_list, container, false);
       Bundle arguments = getArguments();
        // Without arguments, listType keeps its default of 0.
        if (arguments != null) {



            // When arguments exist but have no "key", the type is 1.
            listType=arguments.getInt("key",1);
        String outlet_name=arguments.getString("outletname");
            // The name from the arguments is replaced by the session's outlet name, which is also
            // what the header shows below.
            outlet_name=SessionState.outletName;

        }

        searchView = (SearchView)view.findViewById(R.id.restaurant_search);
        searchView.setBackground(getActivity().getResources().getDrawable(R.drawable.search_background));
        ComponentName cn = new ComponentName(getActivity(), SearchableActivity.class);
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        final InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        ImageView closeButton = null;
        try {

            // The close button is private in SearchView, so it is read by reflection
            Field searchField = SearchView.class.getDeclaredField("mCloseButton");
            // setAccessible is needed to read the private field. If the field is missing or access
            // fails, the exception is logged, closeButton stays null, and no close handler is
            // attached.
            searchField.setAccessible(true);
            closeButton = (ImageView) searchField.get(searchView);

        } catch (Exception e) {

            Log.e("RestaurantList", "Error finding close button", e);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new SearchCloseListener(this, inputManager));
        }
       // These header views belong to the host activity's layout, not to this fragment's, so the
       // activity must have inflated them; a missing one would make findViewById return null and
       // throw on setVisibility.
       LinearLayout locationLayout=(LinearLayout)getActivity().findViewById(R.id.locationHeader);
        locationLayout.setVisibility(View.GONE);
        LinearLayout restaurantLayout=(LinearLayout)getActivity().findViewById(R.id.restaurantHeader);
        restaurantLayout.setVisibility(View.GONE);
        LinearLayout outlet=(LinearLayout)getActivity().findViewById(R.id.outletHeader);
        outlet.setVisibility(View.VISIBLE);
        outlet.setOnClickListener(new SearchOpenListener(this));
        TextView outletNameText=(TextView)getActivity().findViewById(R.id.outletNameHeader);
        Typeface light = Typeface.createFromAsset(getActivity().getAssets(), "HelveticaNeueLight.ttf");
        outletNameText.setTypeface(light);
        outletNameText.setText(SessionState.outletName);

        // The copy is a separate list, so later changes to DataItems.items do not affect it; it is
        // what the close button restores.
        items=new ArrayList<DataItems.DataItem>();
        items.addAll(DataItems.items);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_restaurent);
        LinearLayoutManager layout = new ScrollingLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false,1000);
        recyclerView.setLayoutManager(layout);
        // The adapter gets the shared list, not the copy, so what the user sees is the state of
        // the shared list after filtering and restoring.
        adapter = new RestaurantAdapter(DataItems.items, itemListener,listType,getActivity());
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        searchView=null;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // The copy lives only as long as the view and is rebuilt in the next onCreateView.
        items=null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        itemListener = null;
        // Clearing the cached fragment makes getInstance(false) create a new one after this
        // fragment leaves its activity.
        instance=null;
        searchView=null;


    }

    @Override
    public void onPause() {
        super.onPause();

        resumed=false;
        // searchView is still set here; it is only set to null later, in onDestroy or onDetach.
        searchView.clearFocus();

    }
    @Override
    public boolean onQueryTextChange(String text) {
        // Null or empty text is ignored, so clearing the box does not call filterItems; restoring
        // the list is left to the close button.
        if (text != null && !text.isEmpty()) {
            filterItems(text);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        // Filtering already happens on each change, so submit only clears focus; returning true
        // tells SearchView that the query was handled.
        searchView.clearFocus();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed=true;
    }

    /**
     * Implemented by the host activity; it receives the selected item together with its id, name
     * and distance.
     */
    public interface OnFoodListFragmentInteractionListener {
        void onItemSelected(DataItems.DataItem item, int id, String name, int distance);
    }
}
