/*
 * Drawer open and close handler for NavigationDrawerFragment. On every open it reloads the drawer
 * items, and on the first open it also stores that the user has seen the drawer. Both opening and
 * closing ask the activity to rebuild its options menu.
 */
package valnemex.foodbox;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final NavigationDrawerFragment fragment;

    DrawerToggle(NavigationDrawerFragment navigationDrawerFragment, Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        fragment =navigationDrawerFragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Drawer events can arrive after the fragment is detached, when getActivity() returns
        // null, so nothing more is done then.
        if (!fragment.isAdded()) {
            return;
        }

        // Written once; later opens find the flag already true and skip the preference write.
        if (!fragment.userLearnedDrawer) {
            fragment.userLearnedDrawer = true;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
            sp.edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        fragment.loadDrawerItems();

        fragment.getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (!fragment.isAdded()) {
            return;
        }
        fragment.getActivity().supportInvalidateOptionsMenu();
    }
}
