/*
 * Fills the drawer's ListView from a list that it owns and shares with a DrawerAdapter;
 * loadDrawerItems rebuilds that same list in place and then notifies the adapter. onCreateView
 * must run before loadDrawerItems or selectItem, because both use the adapter or the list view it
 * creates. setUp must run before selectItem, which closes the DrawerLayout passed to setUp. setUp
 * also attaches the DrawerToggle and posts a DrawerUpdateRunnable to the layout's queue.
 */
package valnemex.foodbox;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import valnemex.foodbox.ui.DrawerAdapter;
import valnemex.foodbox.viewholders.DrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawer's list; its entries follow the "login" flag and are reloaded on every opening.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Kept as a single list instance because the adapter holds a reference to it; assigning a new
     * list instead of clearing this one would leave the adapter showing the old entries.
     */
    List<DrawerItem> drawerItems = new ArrayList<DrawerItem>();
    DrawerToggle drawerToggle;
    boolean userLearnedDrawer;
    private DrawerLayout drawerLayout;
    private ListView listView;
    private DrawerAdapter adapter;

    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when nothing has been stored under this key in the default
        // preferences.
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("navigation_drawer_learned", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        adapter = new DrawerAdapter(getActivity(), R.layout.drawer_list_item, drawerItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NavigationItemClickListener(this));
        loadDrawerItems();
        return listView;
    }

    void setUp(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerLayout.post(new DrawerUpdateRunnable(this));
    }

    void loadDrawerItems() {
        drawerItems.clear();
        drawerItems.add(new DrawerItem(R.drawable.navigationmenu, R.drawable.navigationmenutext));
        drawerItems.add(new DrawerItem(R.drawable.navigationhelp, R.drawable.navigationhelptext));
        // Reads the same "appPreference" file that FoodBox uses; a logged-out user gets 2 entries
        // and a logged-in user gets 5.
        if (getActivity().getSharedPreferences("appPreference", Context.MODE_PRIVATE).getBoolean("login", false)) {
            drawerItems.add(new DrawerItem(R.drawable.navigationorders, R.drawable.navigationorderstext));
            drawerItems.add(new DrawerItem(R.drawable.navigationaccounts, R.drawable.navigationaccountstext));
            drawerItems.add(new DrawerItem(R.drawable.navigationlogout, R.drawable.navigationlogouttext));
        }
        adapter.notifyDataSetChanged();
    }

    void selectItem(int position) {
        listView.setItemChecked(position, true);
        drawerLayout.closeDrawer(Gravity.START);
    }
}
