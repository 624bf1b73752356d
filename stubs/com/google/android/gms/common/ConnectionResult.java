package com.google.android.gms.common;

/**
 * Stand-in for Play services' status codes (Play services are not on Maven Central): the two
 * that GoogleApiAvailability answers.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
