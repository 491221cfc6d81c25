// Stand-in for Play services' SettingsApi: settings are met when Android's GPS or network provider is on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class SettingsApi {
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Ignores the request and never returns RESOLUTION_REQUIRED, which Play services gives
        // when a dialog could fix settings.
        int code = gps || network ? CommonStatusCodes.SUCCESS : LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE;
        return new PendingResult<>(new LocationSettingsResult(new Status(code), new LocationSettingsStates(gps, network)));
    }
}
