// Stand-in for Play services' LocationSettingsStates: which location providers are usable.
package com.google.android.gms.location;

import android.content.Intent;

public final class LocationSettingsStates {
    static final String EXTRA_GPS = "gpsUsable";
    static final String EXTRA_NETWORK = "networkLocationUsable";
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    /**
     * Reads two boolean extras; Play services reads one parcelled states object instead.
     */
    public static LocationSettingsStates fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_GPS)) {
            return null;
        }
        return new LocationSettingsStates(intent.getBooleanExtra(EXTRA_GPS, false),
                intent.getBooleanExtra(EXTRA_NETWORK, false));
    }
}
