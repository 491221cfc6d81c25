/*
 * Handles taps on navigation drawer rows by marking the row selected, telling
 * NavigationDrawerFragment which position was chosen, then branching on the tapped item's icon
 * resource. Help, menu and accounts replace fragment_container and push onto the back stack.
 * Orders starts an order-history load. Logout wipes the cart, the social sign-ins, the login flag
 * and favourites, then reloads the drawer and shows the restaurant list without a back-stack
 * entry.
 */
package valnemex.foodbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.Favourites;
import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.viewholders.DrawerItem;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;

class NavigationItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationDrawerFragment fragment;

    NavigationItemClickListener(NavigationDrawerFragment navigationDrawerFragment) {
        fragment=navigationDrawerFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
        fragment.selectItem(position);
        SharedPreferences sharedPreferences;
        // The icon resource id, not the position, picks the action, so rows can be reordered
        // without changing this switch; an icon with no case does nothing beyond the selection
        // above.
        switch (fragment.drawerItems.get(position).getIconResId()){
            case R.drawable.navigationhelp:
                HelpFragment helpFragment=HelpFragment.newInstance();
                FragmentTransaction fragmentTransaction=FoodBox.instance.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.fragment_container, helpFragment,"HELP_FRAGMENT");
                fragmentTransaction.commit();
                break;
            case R.drawable.navigationlogout:
                sharedPreferences=fragment.getActivity().getSharedPreferences("appPreference", Context.MODE_PRIVATE);
                final boolean isFb=sharedPreferences.getBoolean("isFacebook", false);
                final boolean isGoogle=sharedPreferences.getBoolean("isGoogle",false);
                ImageButton cartButton=(ImageButton) FoodBox.instance.findViewById(R.id.cartView);
                // The cart button is hidden and FoodBoxApi's lock released only when the button is
                // showing; a hidden button skips both.
                if(cartButton.getVisibility()==View.VISIBLE){
                    cartButton.setVisibility(View.GONE);
                    FoodBoxApi.getInstance().releaseLock();
                }
                AppController.getInstance().cartItems.clear();
                if(isFb){
                    // commit() writes the preference synchronously, so the flag is cleared before
                    // the sign-out call runs.
                    sharedPreferences.edit().putBoolean("isFacebook",false).commit();
                    LoginManager.getInstance().logOut();
                }
                if(isGoogle){
                    sharedPreferences.edit().putBoolean("isGoogle", false).commit();
                    // signOut is issued only on a connected client; when disconnected the stored
                    // Google flag is still cleared but no sign-out request is sent.
                    if (((FoodBox)fragment.getActivity()).getGoogleApiClient().isConnected()) {
                        Auth.GoogleSignInApi.signOut(((FoodBox)fragment.getActivity()).getGoogleApiClient()).setResultCallback(new LogoutResultCallback(this));
                    }
                }
                sharedPreferences.edit().putBoolean("login", false).commit();
                Favourites.favourites.clear();
                fragment.loadDrawerItems();
                RestaurantListFragment restaurantListFragment=RestaurantListFragment.getInstance(false);
                FragmentTransaction logoutTransaction= FoodBox.instance.getSupportFragmentManager().beginTransaction();
                // No addToBackStack here, unlike the other branches, so Back does not undo this
                // replacement.
                logoutTransaction.replace(R.id.fragment_container, restaurantListFragment, "RESTAURANT_FRAGMENT");
                logoutTransaction.commit();
                break;

            case R.drawable.navigationmenu:
                RestaurantListFragment menuFragment= RestaurantListFragment.getInstance(false);
                FragmentTransaction menuTransaction= FoodBox.instance.getSupportFragmentManager().beginTransaction();
                menuTransaction.addToBackStack(null);
                menuTransaction.replace(R.id.fragment_container, menuFragment,"RESTAURANT_FRAGMENT");
                menuTransaction.commit();
                break;

            case R.drawable.navigationorders:
                SharedPreferences preferences=FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE);
                String mobile=preferences.getString("usermobile",null);
                // Order history needs the stored mobile number; without one the tap does nothing
                // beyond the selection.
                if(mobile!=null)
                    FoodBoxApi.getInstance().loadOrderHistory(fragment.getActivity(),mobile);
                break;


            case R.drawable.navigationaccounts:
                UserAccountFragment accountFragment=new UserAccountFragment();
                FragmentTransaction fragmentTransaction2=FoodBox.instance.getSupportFragmentManager().beginTransaction();
                fragmentTransaction2.addToBackStack(null);
                // No tag is given, so this fragment cannot be looked up by tag as the help and
                // restaurant fragments can.
                fragmentTransaction2.replace(R.id.fragment_container, accountFragment);
                fragmentTransaction2.commit();
                break;


        }

    }
}
