// Stand-in for Google Play services availability check: the stand-in services are always
// present, so the check answers ConnectionResult.SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

import androidx.annotation.NonNull;

public final class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(@NonNull Context context) {
        return ConnectionResult.SUCCESS;
    }
}
