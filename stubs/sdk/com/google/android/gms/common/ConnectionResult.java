// Stand-in for Google Play services: the status code GoogleApiAvailability answers with.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
