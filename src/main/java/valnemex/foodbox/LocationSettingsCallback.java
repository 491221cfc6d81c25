/*
 * Handles the result of a location settings check for the splash screen and decides how the app
 * starts. When settings are satisfied, it looks for a position: first the fused provider's last
 * location, then the last known network or GPS fix. If it finds one, it asks FoodBoxApi to load
 * nearby outlets for it; if not, it opens the FoodBox activity and finishes the splash. When
 * settings need fixing, it shows the system resolution dialog. When they cannot be fixed, it
 * records location as disabled and opens FoodBox directly.
 */
package valnemex.foodbox;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.SessionState;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {
    final SplashScreen activity;

    LocationSettingsCallback(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        final LocationSettingsStates locState = result.getLocationSettingsStates();
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // This is set before any position lookup, so it is true even when no fix is found
                // below.
                SessionState.locationEnabled = true;
                // Without permission, the runtime prompt is started instead and lastLocation keeps
                // whatever value it already held, so the null check below may use an earlier
                // position.
                if (activity.hasLocationPermission()) {
                    activity.lastLocation =
                            LocationServices.FusedLocationApi.getLastLocation(activity.client);

                }else{
                    ActivityCompat.requestPermissions(SplashScreen.instance,SplashScreen.permissions,1337);
                }

                // A fix from the fused provider wins; the platform providers are only asked when
                // it is null.
                if(activity.lastLocation!=null) {
                    String latitude = String.valueOf(activity.lastLocation.getLatitude());
                    String longitude = String.valueOf(activity.lastLocation.getLongitude());
                    FoodBoxApi.getInstance().loadNearbyOutlets("CH",latitude,longitude);
                }else{
                    LocationManager locMgr = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                    // Each provider check is wrapped, so an exception leaves its flag false
                    // instead of ending the callback.
                    boolean gps_enabled = false;
                    try {
                        gps_enabled = locMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    } catch (Exception ex) {

                    }
                    boolean network_enabled = false;

                    try {
                        network_enabled = locMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    } catch (Exception ex) {
                    }
                    // Network is preferred over GPS: GPS is only tried when the network provider
                    // is disabled. If both are disabled, neither branch runs and the splash is
                    // left as it is.
                    if(network_enabled)
                    {
                        Location loc=null;
                        // getLastKnownLocation needs the location permission; without it, loc
                        // stays null and the code falls through to opening FoodBox.
                        if(activity.hasLocationPermission()){
                            loc = locMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        }
                        if(loc!=null)
                        {
                            String latitude = String.valueOf(loc.getLatitude());
                            String longitude = String.valueOf(loc.getLongitude());
                            FoodBoxApi.getInstance().loadNearbyOutlets("CH",latitude,longitude);
                        }else{
                            Intent foodbox=new Intent(activity,FoodBox.class);
                            activity.startActivity(foodbox);
                            activity.finish();
                        }
                    }else if(gps_enabled)
                    {
                        Location loc=null;
                        if(activity.hasLocationPermission()){
                            loc=locMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                        if(loc!=null)
                        {
                            String latitude = String.valueOf(loc.getLatitude());
                            String longitude = String.valueOf(loc.getLongitude());
                            FoodBoxApi.getInstance().loadNearbyOutlets("CH",latitude,longitude);
                        }
                        else{
                            Intent foodbox=new Intent(activity,FoodBox.class);
                            activity.startActivity(foodbox);
                            activity.finish();
                        }
                    }
                }

                // All location settings are satisfied.
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. But could be fixed by showing the user
                // a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult().
                    status.startResolutionForResult(activity, 1);
                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Unlike the success path, no position lookup is tried; the app continues with
                // location marked off.
                SessionState.locationEnabled = false;
                Intent foodbox=new Intent(activity,FoodBox.class);
                activity.startActivity(foodbox);
                activity.finish();

                // Location settings are inadequate, and cannot be fixed here.
                break;
        }
    }
}
