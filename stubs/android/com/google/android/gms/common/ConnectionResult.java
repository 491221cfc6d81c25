package com.google.android.gms.common;

// Stand-in for Play services' ConnectionResult (the Play services app is absent here).
public class ConnectionResult {
}
