// Stand-in for Play services' AppIndexApi: there is no index on this machine, so start/end do nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndexApi {
    public void start(GoogleApiClient client, Action action) {
    }

    public void end(GoogleApiClient client, Action action) {
    }
}
