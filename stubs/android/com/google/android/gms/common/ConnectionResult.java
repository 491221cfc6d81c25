// Stand-in for Play services' ConnectionResult (the Play services app is absent here).
package com.google.android.gms.common;

public class ConnectionResult {
}
