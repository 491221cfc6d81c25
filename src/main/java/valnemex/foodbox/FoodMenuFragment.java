/*
 * Restaurant menu screen. It reads the restaurant name and coordinates from its arguments and
 * swaps the activity's headers to the restaurant header. It also sets up a four-tab pager with
 * styled titles and shows the cart button when the cart already has items. As search text changes,
 * it calls moveToFront on each item of the recommended list or the full list, depending on the
 * current tab title. It then refreshes the matching list adapter, reached through the static
 * getInstance of FoodListFragment or MenuFragment.
 */
package valnemex.foodbox;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;
import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.ui.MenuPagerAdapter;
import valnemex.foodbox.utils.SessionState;

/**
 * {@link Fragment} subclass.
 * <p/>
 * {@link OnMenuInteractionListener}
 * to handle interaction events.
 */
public class FoodMenuFragment extends Fragment implements SearchView.OnQueryTextListener {

    SearchView searchView;
    private OnMenuInteractionListener listener;
    FragmentPagerAdapter pagerAdapter;
    ViewPager pager;
    /**
     * Static, so the latest query and tab title are readable from anywhere without holding this
     * fragment.
     */
    public static String searchQuery;
    public static String currentTab;
    /**
     * Replaces the tab's view with a custom title chosen by position 0 to 3; any other position
     * keeps the layout's default text.
     */
    private void setupTab(final TabLayout.Tab tab, final int position) {
        try {
            final View view = View.inflate(getActivity(),
                    R.layout.custom_tab_title, null);
            TextView title = (TextView) view
                    .findViewById(R.id.titttle);
            title.setTextColor(Color.parseColor("#AF2328"));
            Typeface font = Typeface.createFromAsset(FoodBox.instance.getAssets(), "HelveticaNeueLight.ttf");
            title.setTypeface(font);
            switch (position) {
                case 0:
                    title.setText("Recommended");
                    break;
                case 1:
                    title.setText("Veg");
                    break;
                case 2:
                    title.setText("Non Veg");
                    break;
                case 3:
                    title.setText("Drinks & Snacks");
                    break;
            }
            tab.setCustomView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FoodMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMenuInteractionListener) {
            listener = (OnMenuInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_food_menu2, container, false);


        String rstName = null;
        Bundle args = getArguments();
        // Without arguments, rstName stays null and the SessionState coordinates keep their
        // previous values.
        if (args != null) {
            rstName = args.getString("restaurantname");
            SessionState.latitude= args.getString("latitude");
            SessionState.longitude = args.getString("longitude");
        }

        // Get the SearchView
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) view.findViewById(R.id.search_food_item);
        searchView.setBackground(getActivity().getResources().getDrawable(R.drawable.search_background));
        // The cart is read statically. If it already has items when the menu opens, the activity's
        // cart button is made visible again.
        if (AppController.cartItems.size() > 0) {
            ImageButton cartButton = (ImageButton)FoodBox.instance.findViewById(R.id.cartView);
            if (cartButton.getVisibility() == View.GONE) {
                cartButton.setVisibility(View.VISIBLE);
            }
        }
        searchView.setOnQueryTextListener(this);
        // Keeps the search field expanded instead of showing only an icon.
        searchView.setIconifiedByDefault(false);
        pager = (ViewPager) view
                .findViewById(R.id.pager);
        pagerAdapter = new MenuPagerAdapter(this.getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        // Only the restaurant header stays visible on this screen; the outlet and location headers
        // are hidden.
        LinearLayout outletHeader = (LinearLayout) getActivity().findViewById(R.id.outletHeader);
        outletHeader.setVisibility(View.GONE);

        LinearLayout locationHeader = (LinearLayout) getActivity().findViewById(R.id.locationHeader);
        locationHeader.setVisibility(View.GONE);

        LinearLayout restaurantHeader = (LinearLayout) getActivity().findViewById(R.id.restaurantHeader);
        restaurantHeader.setVisibility(View.VISIBLE);

        TextView restaurantNameHeader = (TextView) getActivity().findViewById(R.id.restaurantNameHeader);
        Typeface font = Typeface.createFromAsset(FoodBox.instance.getAssets(), "HelveticaNeueLight.ttf");
        restaurantNameHeader.setTypeface(font);
        restaurantNameHeader.setText(rstName);


        TabLayout mTabs = (TabLayout) view.findViewById(R.id.tabs);
        mTabs.setupWithViewPager(pager);
        // Assumes the pager adapter produces at least four tabs.
        for (int i = 0; i < 4; i++)
            setupTab(mTabs.getTabAt(i), i);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing focus on pause keeps the search field from holding focus while the screen is in
        // the background.
        searchView.clearFocus();
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The query is stored even when empty, but the lists are reordered only for non-empty
        // text.
        searchQuery = newText;
        if(newText!=null && !newText.isEmpty()){
            // The page title decides which list to reorder: "Recommended", compared without regard
            // to case, uses recommendedOutlets, and every other tab uses allOutlets.
            currentTab =  (String) pagerAdapter.getPageTitle(pager.getCurrentItem());
            if(currentTab.equalsIgnoreCase("Recommended")){
                for (int i=0;i<OutletLists.recommendedOutlets.size();i++){
                    Outlet item = OutletLists.recommendedOutlets.get(i);
                    item.moveToFront(item);
                }
                // Requires that FoodListFragment.newInstance and its onCreateView have already
                // run, so that getInstance and getAdapter return non-null values.
                FoodListFragment.getInstance().getAdapter().notifyDataSetChanged();
            }else{
                for (int i=0;i<OutletLists.allOutlets.size();i++){
                    Outlet item = OutletLists.allOutlets.get(i);
                    item.moveToFront(item);

                }
                MenuFragment.getInstance().getAdapter().notifyDataSetChanged();
            }

        }
        // Returning true marks the text change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        return true;
    }

    public interface OnMenuInteractionListener {
    }
}
