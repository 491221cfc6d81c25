/*
 * Runs the startup splash. When the network is up, it builds a Google API client for location and
 * app indexing, checks the device location settings, and lets LocationSettingsCallback react. When
 * the network is down, it shows a dialog whose button goes through WirelessSettingsListener. All
 * timed steps run on one Handler: onPostCreate queues SplashContinueTask three seconds out through
 * scheduleLaunch, and hideActionBarAndProceed queues LoginCheckTask after 300 ms. A canceled
 * result for request code 1 sends the user straight to FoodBox, while RESULT_OK triggers
 * loadNearbyOutlets.
 */
package valnemex.foodbox;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import valnemex.foodbox.app.AppController;
import valnemex.foodbox.utils.FoodBoxApi;
import valnemex.foodbox.utils.SessionState;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public class SplashScreen extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Both permissions the app checks; locationPermissions below holds fine location alone.
     */
    static final String[] permissions = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_CONTACTS
    };
    private static final String[] locationPermissions = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * One handler for every delayed task, so removeCallbacks on it cancels pending posts of the
     * same runnable.
     */
    private final Handler handler = new Handler();
    private final Runnable proceedRunnable = new LoginCheckTask(this);
    private final Runnable timeoutRunnable = new HideActionBarTask(this);
    private final View.OnTouchListener touchListener = new SplashTouchListener(this);
    public static SplashScreen instance;
    AlertDialog.Builder dialogBuilder;
    AlertDialog dialog;
    private final Runnable launchRunnable = new SplashContinueTask(this);
    GoogleApiClient client;
    private LocationRequest highRequest;
    Location lastLocation;
    private LocationRequest lowRequest;
    private LocationSettingsRequest.Builder settingsBuilder;
    private PendingResult<LocationSettingsResult> settingsResult;
    /**
     * Set to true during client setup in onCreate and reset to false by hideActionBarAndProceed.
     */
    private boolean waitingForLocation;

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    void scheduleLaunch(int delay) {
        // Removing first makes a second call restart the delay instead of queueing a second
        // launch. For example, scheduleLaunch(3000) followed by scheduleLaunch(1000) one second
        // later runs the task once, two seconds after the first call.
        this.handler.removeCallbacks(this.launchRunnable);
        this.handler.postDelayed(this.launchRunnable, delay);
    }

    final boolean hasLocationPermission() {
        return hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    final void hideActionBarAndProceed() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.waitingForLocation = false;
        // Drops any pending post of timeoutRunnable, then queues proceedRunnable to run 300 ms
        // later.
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.postDelayed(this.proceedRunnable, 300);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LocationSettingsStates.fromIntent(data);
        switch (requestCode) {
            // Request code 1 is assumed to be the location-settings resolution.
            case 1:
                switch (resultCode) {
                    case RESULT_OK:
                        SessionState.locationEnabled = true;
                        // getLastLocation can return null when no fix is known, hence the check
                        // below; the coordinates are only logged.
                        this.lastLocation = LocationServices.FusedLocationApi.getLastLocation(this.client);
                        if (this.lastLocation != null){
                            String latitude = String.valueOf(this.lastLocation.getLatitude());
                            String longitude = String.valueOf(this.lastLocation.getLongitude());
                            System.out.println("@Marlow77  loc details " + latitude +  " and " +  longitude);
                        }

                        // Nearby outlets are loaded whether or not a last location was found.
                        FoodBoxApi.getInstance().loadNearbyOutlets("CH","","");
                        break;
                    case RESULT_CANCELED:
                        SessionState.locationEnabled = false;
                        // Without location the app goes straight to FoodBox, and finish removes
                        // the splash from the back stack.
                        Intent intent = new Intent(this, FoodBox.class);
                        startActivity(intent);
                        finish();
                        break;
                }
        }
    }

    public void onBackPressed(){
        // super runs first and finishes the activity; the no-network dialog is then dismissed if
        // it is still showing.
        super.onBackPressed();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh_screen);
        // The touch listener covers the whole content area in both the online and offline
        // branches.
        findViewById(android.R.id.content).setOnTouchListener(touchListener);
        // All of the location setup, and setting instance, depends on AppController reporting a
        // network connection.
        if(AppController.getInstance().isNetworkConnected()) {
            instance = this;
            // enableAutoManage ties the client's connection to this activity's lifecycle. This
            // activity also receives the connection callbacks and failures.
            this.client = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addOnConnectionFailedListener(this).addConnectionCallbacks(this).addApi(LocationServices.API).addApi(AppIndex.API).build();
            this.waitingForLocation = true;
            this.highRequest = LocationRequest.create();
            this.highRequest.setPriority(100);
            this.lowRequest = LocationRequest.create();
            this.lowRequest.setPriority(102);
            // Both requests go into one settings check, which asks whether the device settings
            // satisfy them together.
            this.settingsBuilder = new LocationSettingsRequest.Builder().addLocationRequest(this.highRequest).addLocationRequest(this.lowRequest);
            this.client.connect();
            // The check is issued right after connect(), and its outcome arrives through
            // LocationSettingsCallback.
            this.settingsResult = LocationServices.SettingsApi.checkLocationSettings(this.client, this.settingsBuilder.build());
            this.settingsResult.setResultCallback(new LocationSettingsCallback(this));
        } else {
            // Offline path: client stays null, which onStart, onStop and onDestroy check before
            // using it.
            dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_view, null);

            TextView title = (TextView)dialogView.findViewById(R.id.internet_dialog_title);
            TextView info = (TextView)dialogView.findViewById(R.id.not_connected);
            Button btn = (Button)dialogView.findViewById(R.id.nonet_dialog_close);
            // The title and message use a font loaded from the app's assets.
            Typeface tf = Typeface.createFromAsset(this.getAssets(), "HelveticaNeueLight.ttf");
            title.setTypeface(tf);
            info.setTypeface(tf);
            btn.setText("Open Settings");
            btn.setOnClickListener(new WirelessSettingsListener(this));

            dialogBuilder.setView(dialogView);
            dialog = dialogBuilder.create();
            // Touches outside the dialog leave it open; onBackPressed dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }



    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        if (client != null)
        client.disconnect();
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The three-second launch is scheduled in both the online and offline paths.
        scheduleLaunch(3000);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // On this request code, if fine location is now granted, the settings check runs again
            // and its pending result replaces settingsResult; otherwise nothing happens.
            case 1340:
                if (hasLocationPermission()) {
                    this.settingsResult = LocationServices.SettingsApi.checkLocationSettings(this.client, this.settingsBuilder.build());
                    return;
                }
                return;
            default:
                return;
        }
    }

    protected void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        // client is null when onCreate took the offline path.
        if (client != null) {
            this.client.connect();
            // Starts an app-indexing view for this screen; onStop ends the same action before
            // disconnecting.
            Action viewAction = Action.newAction("http://schema.org/ViewAction", "SplashScreen Page", Uri.parse("http://host/path"), Uri.parse("android-app://valnemex.foodbox/http/host/path"));
            AppIndex.AppIndexApi.start(this.client, viewAction);
        }
    }

    public void onStop() {
        super.onStop();
        if (client != null) {
            Action viewAction = Action.newAction("http://schema.org/ViewAction", "SplashScreen Page", Uri.parse("http://host/path"), Uri.parse("android-app://valnemex.foodbox/http/host/path"));
            AppIndex.AppIndexApi.end(this.client, viewAction);
            this.client.disconnect();
        }
    }
    @Override
    public void onConnectionSuspended(int cause) {}
    @Override
    public void onConnected(Bundle connectionHint) {}
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Connection failures are only logged; the splash flow continues unchanged.
        System.out.println("@Marlow77 connection failed " + result);
    }
}
