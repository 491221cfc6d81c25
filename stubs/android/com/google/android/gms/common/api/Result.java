package com.google.android.gms.common.api;

// Stand-in for Play services' Result.
public interface Result {
    Status getStatus();
}
