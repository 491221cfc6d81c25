// Stand-in for Play services' Api token, named when building a GoogleApiClient.
package com.google.android.gms.common.api;

public final class Api<O> {
}
