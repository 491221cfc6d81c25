/*
 * Shows the order pickup screen with the session's reference number, hides the outlet and location
 * headers and the cart button, and empties the cart. It listens for network location updates and
 * on each one measures the distance to the outlet coordinates held in SessionState. Within 180
 * metres the pickup button turns green and nearOutlet becomes true, which PickupClickListener
 * checks before activating the order. Updates are removed when the view is destroyed.
 */
package valnemex.foodbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.utils.SessionState;

public class PickupFragment extends Fragment implements LocationListener {

    private EditText orderNumberField;
    /**
     * Static flag that is true only between onResume and onPause of a PickupFragment.
     */
    public static boolean isOnScreen=false;
    Button pickupButton;
    /**
     * Starts false, so pickup stays refused until a location update lands within range.
     */
    boolean nearOutlet =false;
    private void bindViews(View v){
        orderNumberField= (EditText) v.findViewById(R.id.order_number);
        // Disabled so the reference number is display-only.
        orderNumberField.setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.order_blocked_fragment, container, false);
        LinearLayout outletHeader=(LinearLayout) getActivity().findViewById(R.id.outletHeader);
        outletHeader.setVisibility(View.GONE);
        LinearLayout locationHeader=(LinearLayout) getActivity().findViewById(R.id.locationHeader);
        locationHeader.setVisibility(View.GONE);

        EditText text= (EditText) view.findViewById(R.id.order_number);
        // Without a stored reference number the field keeps its layout text.
        if(SessionState.referenceNo !=null){
            text.setText(SessionState.referenceNo);
        }
        ImageButton cartView=(ImageButton) FoodBox.instance.findViewById(R.id.cartView);
        if(cartView.getVisibility()== View.VISIBLE){
            cartView.setVisibility(View.GONE);
        }
        AppController.cartItems.clear();

        final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        try {
            // Asks for a minimum of 30 s and 10 m between updates. Without location permission the
            // SecurityException is caught, no updates arrive and nearOutlet stays false.
            locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 30000L, 10.0F, this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        pickupButton= (Button) view.findViewById(R.id.pickupButton);
        pickupButton.setOnClickListener(new PickupClickListener(this));
        bindViews(view);
        return view;
    }



    @Override
    public void onLocationChanged(Location location) {

        float[] results= new float[3];
        // results[0] receives the distance in metres between the device and the outlet.
        Location.distanceBetween(location.getLatitude(), location.getLongitude(),Double.valueOf(SessionState.latitude),Double.valueOf(SessionState.longitude),results);
        int distance;
        if(results!=null) {
            if(results.length==2){
                System.out.println("location distance"+String.valueOf(results[0])+" & "+String.valueOf(results[1]));
                distance= Math.round(results[0]);
            }
            else if(results.length==3){
                System.out.println("location distance"+String.valueOf(results[0])+" & "+String.valueOf(results[1])+" & "+String.valueOf(results[2]));
                distance= Math.round(results[0]);
            }
            else{
                System.out.println("location distance"+String.valueOf(results[0]));
                distance= Math.round(results[0]);
            }
            System.out.println("Distance from outlet is "+distance);
            // Example: 179.6 m rounds to 180 and counts as near; 180.5 m rounds to 181 and does
            // not.
            if(distance<=180){
                // mutate() gives this button its own drawable state, so recolouring does not
                // change other views sharing the same background resource. The background must be
                // a GradientDrawable or the cast fails.
                GradientDrawable shape= (GradientDrawable) pickupButton.getBackground().mutate();
                shape.setColor(Color.GREEN);
                nearOutlet =true;
            }
            else{
                // Moving away clears the flag and turns the button grey again.
                ((GradientDrawable) pickupButton.getBackground().mutate()).setColor(Color.parseColor("#BDBDBD"));
                nearOutlet =false;
            }
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onDestroyView() {
        // Stopping updates here keeps later location callbacks from touching a pickupButton whose
        // view is gone.
        super.onDestroyView();
        ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnScreen=true;
    }
    @Override
    public void onPause(){
        super.onPause();
        isOnScreen=false;
    }


}
