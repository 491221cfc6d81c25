// Stand-in for Play services' fused location: Android's last known GPS, else network, location.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
