/*
 * Builds every FoodBox server request, sends it through the shared Volley queue and routes each
 * reply to a listener that updates static lists and session state and then swaps fragments on the
 * main activity. Screen-facing loads show a non-cancelable progress dialog, which both their
 * success and error listeners must dismiss. The order flow needs a set sequence: placeOrder's
 * success listener stores the reference number and outlet id that activateOrder sends, and
 * placeOrder's failure paths call releaseLock. restaurantNames, filled by the menu loads, is the
 * shared state that placeOrder turns into the order's restaurant list.
 */
package valnemex.foodbox.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.util.SparseArray;

import valnemex.foodbox.FoodBox;
import valnemex.foodbox.FoodMenuFragment;
import valnemex.foodbox.R;
import valnemex.foodbox.app.AppController;
import valnemex.foodbox.outlets.OutletLists;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodBoxApi {

    /**
     * Base of every request URL built below. A JVM system property named "foodbox.server"
     * overrides the built-in default. The field is public and non-final, so other code can
     * reassign it, and requests built after that use the new value.
     */
    public static String serverUrl = System.getProperty("foodbox.server", "http://orders.example:9092");
    public static String restaurantsUrl = "http://203.0.113.10:9099/restaurants/";
    public static String fooditemsUrl = "http://203.0.113.10:9099/fooditems/";
    private static String outletsUrl = "http://203.0.113.10:9099/outlets/";
    private String taskUrl = "http://tasks.example/task.txt";
    private int maxRetries = 5;


    private static FoodBoxApi instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterward. The
     * listeners receive this object so they can reach restaurantNames and call releaseLock.
     */
    public static FoodBoxApi getInstance() {
        if (instance == null) {
            instance = new FoodBoxApi();
        }
        return instance;
    }

    /**
     * Set to true by SplashOutletsResponseListener once the splash outlet reply has parsed without
     * error.
     */
    boolean outletsLoaded = false;
    public static class OutletInfo {
        public final String name;
        public final String address;
        public final String latitude;
        public final String longitude;
        public OutletInfo(String name, String address, String latitude, String longitude) {
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
    public static SparseArray<OutletInfo> outletInfoById;
    /**
     * Maps an id to a display name for each menu loaded through loadRestaurants (keyed by outlet
     * position) or StockResponseListener (keyed by restaurant id); a repeated id overwrites its
     * name. placeOrder sends one restaurant entry per key.
     */
    HashMap<Integer, String> restaurantNames = new HashMap<Integer, String>();

    /**
     * Fetches the food items for one outlet, sorts them into the OutletLists groups and then opens
     * the menu screen. position is the outlet id placed in the URL; for 4 the request goes to
     * serverUrl + "/getrestaurants/4".
     */
    public void loadRestaurants(final int position, final String outletName, final boolean Cart, final String latitude, final String longitude){


        // The dialog is non-cancelable, so both listeners below must dismiss it or the user stays
        // blocked.
        final ProgressDialog pd = new ProgressDialog(FoodBox.instance);
        pd.setCancelable(false);
        pd.setMessage("Please Wait...");
        pd.show();

        String restaurantURL = FoodBoxApi.serverUrl + "/getrestaurants/"+position;
        System.out.println("@Dev321 restaurants URL is "+restaurantURL);
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                restaurantURL, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {

                    JSONArray jsonArray = response.getJSONArray("fooditems");

                    // The lists are cleared only after "fooditems" was found, so a reply without
                    // it throws before this point and leaves the previous menu in place. Otherwise
                    // all ten lists are rebuilt from this reply alone.
                    OutletLists.allOutlets.clear();
                    OutletLists.nearbyOutlets.clear();
                    OutletLists.recommendedOutlets.clear();
                    OutletLists.recentOutlets.clear();
                    OutletLists.SPOutlets.clear();
                    OutletLists.LPOutlets.clear();
                    OutletLists.ChnOutlets.clear();
                    OutletLists.SCOutlets.clear();
                    OutletLists.TPOutlets.clear();
                    OutletLists.CNOutlets.clear();
                    // Parsing json array response
                    // loop through each json object

                    String id1 = "1";
                    // Together with id1 just above, these are the "side_order" values that pick
                    // among the six category lists below.
                    String id2 = "2";
                    String id3 = "3";
                    String id4 = "4";
                    String id5 = "5";
                    String id6 = "6";

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject person = (JSONObject) jsonArray.get(i);

                        // Every field is required. A missing or mistyped key throws JSONException,
                        // which skips the rest of the reply, dismisses the dialog and opens no
                        // menu.
                        int id = person.getInt("id");
                        String name = person.getString("name");
                        String speciality = person.getString("side_order");
                        String item_tag = person.getString("item_tag");
                        String mrp = person.getString("expiry_time");
                        boolean veg = person.getBoolean("veg");
                        boolean issnacks = person.getBoolean("heating_required");
                        String addons = person.getString("location");
                        int rate = person.getInt("mrp");
                        int votes = person.getInt("master_id");
                        int order = person.getInt("food_item_id");
                        String delivery_time = person.getString("issnacks");
                        int distance = person.getInt("quantity");
                        String recommended = person.getString("recommended");
                        String imagePath = person.getString("imagepath");



                        // Server keys land in Outlet fields under other names, and the order code
                        // relies on this mapping: "food_item_id" goes to position (sent as
                        // item_id), "mrp" to reviews (sent as price), "heating_required" to
                        // favourite (sent as heating_flag), "issnacks" to hours and "quantity" to
                        // votes.
                        OutletLists.Outlet outlet = new OutletLists.Outlet();
                        outlet.setRating(id);
                        outlet.setName(name);
                        outlet.setCategory(speciality);
                        outlet.setAddress(item_tag);
                        outlet.setLongitude(mrp);
                        outlet.setOpen(veg);
                        outlet.setFavourite(issnacks);
                        outlet.setPhone(addons);
                        outlet.setReviews(rate);
                        outlet.setVisits(votes);
                        outlet.setPosition(order);
                        outlet.setHours(delivery_time);
                        outlet.setVotes(distance);
                        outlet.setWebsite(recommended);
                        outlet.setLatitude(imagePath);
                        // distance starts at 0; placeOrder and releaseLock send it as each cart
                        // item's count.
                        outlet.setDistance(0);


                        // The session outlet is set inside the loop, so an empty "fooditems" array
                        // leaves SessionState unchanged while still opening an empty menu.
                        SessionState.outletId = position;
                        SessionState.outletName = outletName;

                        // Each item lands in exactly one of allOutlets (veg true) or nearbyOutlets
                        // (veg false); the lists below are added on top of that.
                        if (veg == true) {
                            OutletLists.allOutlets.add(outlet);
                            // adding new outlet to array
                        } else {

                            OutletLists.nearbyOutlets.add(outlet);
                        }

                        // adding new outlet to array
                        if(recommended.equalsIgnoreCase("true")) {
                            OutletLists.recommendedOutlets.add(outlet);
                        }

                        // Only "true", in any case, in the "issnacks" string qualifies; an empty
                        // string or any other value skips the recent list.
                        if(!delivery_time.equalsIgnoreCase("") && delivery_time.equalsIgnoreCase("true")) {

                            OutletLists.recentOutlets.add(outlet);
                        }

                        // Example: side_order "3" adds the item to ChnOutlets only, while a value
                        // outside "1" to "6" adds it to none of the six.
                        if(speciality.equalsIgnoreCase(id1)) {

                            OutletLists.SPOutlets.add(outlet);
                        }

                        if(speciality.equalsIgnoreCase(id2))
                        {

                            OutletLists.LPOutlets.add(outlet);
                        }

                        if(speciality.equalsIgnoreCase(id3))
                        {

                            OutletLists.ChnOutlets.add(outlet);
                        }

                        if(speciality.equalsIgnoreCase(id4))
                        {

                            OutletLists.SCOutlets.add(outlet);
                        }

                        if(speciality.equalsIgnoreCase(id5))
                        {

                            OutletLists.TPOutlets.add(outlet);
                        }

                        if(speciality.equalsIgnoreCase(id6))
                        {

                            OutletLists.CNOutlets.add(outlet);
                        }


                    }

                    pd.dismiss();

                    // Records this outlet's name for the next placeOrder, then opens the menu with
                    // the name and the caller's coordinates as arguments. The menu goes on the
                    // back stack, so Back returns to the previous screen.
                    restaurantNames.put(position, outletName);
                    FoodMenuFragment foodMenuFragment = new FoodMenuFragment();
                    Bundle bund = new Bundle();
                    bund.putString("restaurantname", outletName);
                    bund.putString("latitude", latitude);
                    bund.putString("longitude", longitude);
                    foodMenuFragment.setArguments(bund);
                    FragmentManager fragmentManager = FoodBox.instance.getSupportFragmentManager();
                    fragmentManager.beginTransaction().addToBackStack(null)
                            .replace(R.id.fragment_container, foodMenuFragment).commit();

                } catch (JSONException e) {
                    Log.e("JSONException", "Error: " + e.toString());
                    pd.dismiss();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        });

        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Fetches the stock for one outlet and hands the reply to StockResponseListener, which
     * rebuilds four of the menu lists and opens the menu. Example: outletId 3 and stockId 7 give
     * serverUrl + "/getstock/3/7". The listener receives SessionState.outletName as its outlet
     * name and this method's outletName argument as its restaurant name, and that restaurant name
     * is what restaurantNames later holds under restaurantId.
     */
    public void loadStock(final Context context, int stockId, final int outletId, final String outletName, final int restaurantId, final String latitude , final String longitude) {
        final ProgressDialog pd = new ProgressDialog(FoodBox.instance);
        pd.setCancelable(false);
        pd.setMessage("Please Wait...");
        pd.show();

        Log.e("REQUEST", FoodBoxApi.serverUrl + "/getstock/" + outletId + "/" + stockId);

        String stockURL = FoodBoxApi.serverUrl + "/getstock/" + outletId + "/" + stockId;
        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                stockURL, null, new StockResponseListener(this, outletId, SessionState.outletName, pd, restaurantId, outletName, latitude, longitude), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        });
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Requests the order history for a mobile number at serverUrl + "/getorderhistory/" +
     * mobileNo. OrderHistoryResponseListener fills CartStore and opens the orders screen, while
     * DismissDialogErrorListener only closes the dialog.
     */
    public void loadOrderHistory(final Context context, String mobileNo){

        final ProgressDialog pd = new ProgressDialog(FoodBox.instance);
        pd.setCancelable(false);
        pd.setMessage("Please Wait...");
        pd.show();

        String orderHistoryURL = FoodBoxApi.serverUrl + "/getorderhistory/"+mobileNo;

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.GET,
                orderHistoryURL, null, new OrderHistoryResponseListener(this, pd), new DismissDialogErrorListener(this, pd));
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Loads outlets for one location behind a progress dialog. The two trailing path segments are
     * literal pairs of single quotes, so location "X" gives serverUrl + "/getoutlets/X/''/''".
     */
    public void loadOutlets(String location) {


        final ProgressDialog pd = new ProgressDialog(FoodBox.instance);
        pd.setCancelable(false);
        pd.setMessage("Please Wait...");
        pd.show();

        String outletsURL = FoodBoxApi.serverUrl + "/getoutlets/"+location+"/''/''";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, outletsURL, null,
                new OutletsResponseListener(this, pd), new DismissOnErrorListener(this, pd));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Splash-time outlet load with no dialog. The last segment joins the coordinates with a colon,
     * so location X at latitude A and longitude B gives "/getoutlets/X/''/A:B". The splash
     * listeners move on to the main activity both on success and on a network error.
     */
    public void loadNearbyOutlets(String location, String currentLatitude,String currentLongitude) {
        String outletsURL = FoodBoxApi.serverUrl + "/getoutlets/"+location+"/''/"+currentLatitude+":"+currentLongitude;

        System.out.println("@Dev123: url is "+outletsURL);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, outletsURL, null,
                new SplashOutletsResponseListener(this), new SplashErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }


    public void loadCities() {
        final ProgressDialog pd = new ProgressDialog(FoodBox.instance);
        pd.setCancelable(false);
        pd.setMessage("Please Wait...");
        pd.show();

        String citiesURL = FoodBoxApi.serverUrl + "/getcities";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, citiesURL, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // allCities is cleared before "cities" is read, so a reply without
                            // that key leaves it empty. SessionState.cities is not cleared here,
                            // and a repeated key replaces the older name.
                            DataItems.allCities.clear();
                            JSONArray jsonArray = response.getJSONArray("cities");
                            // looping through All cities
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject row_to_json = jsonArray.getJSONObject(i);
                                JSONObject jsonObject = row_to_json.getJSONObject("row_to_json");
                                DataItems.cityOption cityOption = new DataItems.cityOption();
                                cityOption.setOption(jsonObject.getString("name"));
                                DataItems.allCities.add(cityOption);
                                // The key is the first two letters in upper case, so "Pune" is
                                // stored under "PU". Two cities that share those letters collide,
                                // and the later one wins.
                                SessionState.cities.put(jsonObject.getString("name").substring(0, 2).toUpperCase(), jsonObject.getString("name"));

                            }

                        } catch (JSONException e) {
                            Log.e("JSONException", "Error: " + e.toString());
                            System.out.println("@Dev json exception caught");

                        }
                        // This sits after the try, so the dialog closes whether parsing succeeded
                        // or threw JSONException.
                        pd.dismiss();
                    }
                },

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("@Error", "Error: " + error.getMessage());
                        System.out.println("@Dev volley error caught inside volley ");

                        pd.dismiss();
                    }
                });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }




    /**
     * Fetches all outlets, with every filter segment set to a pair of single quotes, but only when
     * DataItems.allItems is empty. AllOutletsResponseListener appends without clearing, so this
     * check is what stops a later call from adding the same restaurants again. No dialog is shown,
     * and errors are only logged.
     */
    public void fetchOutletsIfEmpty() {
        if(DataItems.allItems.isEmpty()) {

            String outletsURL = FoodBoxApi.serverUrl + "/getoutlets/''/''/''";
            JsonObjectRequest jsonObjectReq = new JsonObjectRequest(Request.Method.GET,
                    outletsURL, null, new AllOutletsResponseListener(this), new OutletsErrorListener(this));
            AppController.getInstance().addToRequestQueue(jsonObjectReq);
        }
    }

    /**
     * Builds the order JSON from the cart and the session and POSTs it to "/sendorderrequest". On
     * success, PlaceOrderResponseListener stores the reference number and active outlet id that
     * activateOrder needs; on failure, the listeners call releaseLock.
     */
    public void placeOrder() {
        JSONObject jsonObject = new JSONObject();
        JSONObject orderObject = new JSONObject();


        // The user's mobile number and name come from the private "appPreference" preferences;
        // both are null when not stored.
        SharedPreferences settings = FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE);

        for (int i = 0; i < AppController.cartItems.size(); i++) {
            OutletLists.Outlet outlet = AppController.cartItems.get(i);
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("item_id", outlet.getPosition());
                // count comes from distance and price from reviews, matching how the menu loaders
                // filled those fields.
                jsonObject1.put("count", outlet.getDistance());
                jsonObject1.put("price", outlet.getReviews());
                jsonObject1.put("heating_flag", outlet.isFavourite());
                jsonObject1.put("name", outlet.getName());
                // Items are keyed by their position as a string, so item 42 goes under "42". Two
                // cart entries with the same position leave only the later one.
                jsonObject.put(String.valueOf(outlet.getPosition()), jsonObject1);
            } catch (JSONException e) {

                System.out.println("@Dev123 json placeorder exception "+e.getMessage());

            }
        }

        try {
            orderObject.put("orderdetails", jsonObject);
            orderObject.put("paymentmode", "card");
            orderObject.put("outletid", SessionState.outletId);
            String contact = settings.getString("usermobile", null);
            String name = settings.getString("username", null);
            orderObject.put("sides", 0);
            orderObject.put("savings", "no");
            String phno = contact;
            orderObject.put("mobileno", phno);
            orderObject.put("credit_card_no", "");
            orderObject.put("cardholder_name", name);
            JSONArray restarray = new JSONArray();

            // Adds one restaurant entry for each id currently in restaurantNames, with the fixed
            // tinno and stno values below.
            for (int id : restaurantNames.keySet()) {
                JSONObject restobj = new JSONObject();
                restobj.put("id", id);
                restobj.put("tinno", "234");
                restobj.put("stno", "234");
                restobj.put("name", restaurantNames.get(id));
                restarray.put(restobj);
            }

            orderObject.put("restaurantantdetails", restarray);

        } catch (JSONException e) {

            System.out.println("SendOrderStatus json placeorderput array exception "+e.getMessage());
        }

        System.out.println("SendOrderStatus confirm placing order request " + orderObject);

        String url = FoodBoxApi.serverUrl + "/sendorderrequest";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, orderObject, new PlaceOrderResponseListener(this), new PlaceOrderErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Confirms an order placed earlier. It sends SessionState.referenceNo and activeOutletId,
     * which PlaceOrderResponseListener sets, so it must run after a successful placeOrder reply.
     * Its response listener opens the order-status screen.
     */
    public void activateOrder() {
        JSONObject jsonObject = new JSONObject();
        SharedPreferences settings = FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE);

        try {
            String phno = settings.getString("usermobile", null);
            // fall back to a fixed number when no mobile number is stored
            if (phno == null) {
                phno = "9999999999";


            }
            jsonObject.put("referenceno", SessionState.referenceNo);
            jsonObject.put("mobileno", phno);
            jsonObject.put("outletid", SessionState.activeOutletId);

        } catch (JSONException e) {
            System.out.println("ACTIVATE ORDER error "+e.getMessage());
        }


        String url = FoodBoxApi.serverUrl + "/SendActivateOrderRequest";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new ActivateOrderResponseListener(this), new ActivateOrderErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);


    }

    /**
     * Sends a release-lock request for the current cart: each item goes with its id, its count and
     * heating_flag fixed to false, together with the session outlet id and the stored mobile
     * number. After it, CartOrderResponseListener reopens the cart screen unless the cart is
     * empty.
     */
    public void releaseLock() {
        SharedPreferences settings = FoodBox.instance.getSharedPreferences("appPreference", Context.MODE_PRIVATE);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        // Unlike placeOrder, items go into an array, so repeated positions are all sent.
        for (int i = 0; i < AppController.cartItems.size(); i++) {
            OutletLists.Outlet outlet = AppController.cartItems.get(i);
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("item_id", outlet.getPosition());
                jsonObject1.put("count", outlet.getDistance());
                jsonObject1.put("heating_flag", false);
                jsonArray.put(jsonObject1);
            } catch (JSONException e) {

                System.out.println("CartViewFragment json placeorder exception "+e.getMessage());
            }
        }

        try {
            jsonObject.put("items", jsonArray);
            jsonObject.put("outletid", SessionState.outletId);
            String contact = settings.getString("usermobile", null);
            // There is no fallback here, unlike activateOrder: a missing stored number passes null
            // to put.
            jsonObject.put("mobileno", contact);
        } catch (JSONException e) {

            System.out.println("CartViewFragment json placeorderput array exception "+e.getMessage());
        }

        String url = FoodBoxApi.serverUrl + "/sendreleaselockrequest";
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new CartOrderResponseListener(this), new CartOrderErrorListener(this));
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);

    }

}
