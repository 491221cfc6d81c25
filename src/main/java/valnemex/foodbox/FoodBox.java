/*
 * Main activity. On creation it records itself in the static instance, copies the location flag
 * from SessionState, builds an auto-managed Google Sign-In client that other screens reach through
 * getGoogleApiClient, and wires up the drawer fragment and the menu button. It then syncs the
 * restaurant list with shared preferences and picks the first fragment: the location screen when
 * no restaurants are known, otherwise the restaurant list. Selecting a restaurant hands its
 * details to FoodBoxApi.loadStock.
 */
package valnemex.foodbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import valnemex.foodbox.outlets.OutletLists.Outlet;
import valnemex.foodbox.utils.DataItems;
import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.SessionState;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The main screen: header bar, drawer and the container every fragment is shown in.
 */
public class FoodBox extends AppCompatActivity implements
        RestaurantListFragment.OnFoodListFragmentInteractionListener,
        FoodListFragment.OnFoodItemClickListener,
        LocationFragment.OnLocationInteractionListener,
        FoodMenuFragment.OnMenuInteractionListener,
        GoogleApiClient.OnConnectionFailedListener {

    public static FoodBox instance;
    boolean locationChecked;
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so code that has only the class can reach the running activity;
        // it keeps pointing here until it is replaced or cleared.
        instance = this;
        setContentView(R.layout.activity_food_box);
        locationChecked = SessionState.locationEnabled;

        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle,
        // and connection failures go to this activity.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions).build();

        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // The drawer fragment is looked up in the layout, so it must exist once setContentView has
        // run; setUp gives it the DrawerLayout that selectItem later closes.
        drawerFragment.setUp(drawerLayout);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        ImageButton menuButton = (ImageButton) findViewById(R.id.menu_button);
        menuButton.setOnClickListener(new DrawerToggleClickListener(this, inputMethodManager, drawerLayout));

        // The restaurants the splash found are kept, so a later start without them still has a list.
        SharedPreferences preferences = getSharedPreferences("appPreference", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // An empty in-memory list means the saved JSON is restored; a non-empty one overwrites the
        // saved copy, so the stored copy is refreshed whenever a list is present.
        if (DataItems.items.isEmpty()) {
            String saved = preferences.getString("restaurantItems", null);
            if (saved != null) {
                ArrayList<DataItems.DataItem> items = gson.fromJson(saved, new CartItemsTypeToken(this).getType());
                DataItems.items.addAll(items);
            }
        } else {
            preferences.edit().putString("restaurantItems", gson.toJson(DataItems.items)).apply();
        }

        Fragment home;
        // Checked after the restore, so a list saved by an earlier run skips the location screen.
        if (DataItems.items.isEmpty()) {
            home = LocationFragment.newInstance();
        } else {
            home = RestaurantListFragment.getInstance(true);
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, home).commit();
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    @Override
    public void onItemSelected(DataItems.DataItem item, int id, String name, int distance) {
        FoodBoxApi.getInstance().loadStock(this, distance, id, name, distance, item.website, item.imageUrl);
    }

    @Override
    public void onFoodItemClick(Outlet outlet) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }
}
