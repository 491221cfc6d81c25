package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

// Stand-in for Play services' AppIndex.
public final class AppIndex {
    public static final Api<Void> API = new Api<>();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();
}
