package com.google.android.gms.common.api;

// Stand-in for Play services' Api token, named when building a GoogleApiClient.
public final class Api<O> {
}
