// Stand-in for Google Play services: a failed call, with its status code (for sign-in,
// e.g. 12501 when the user cancelled).
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, @NonNull String statusMessage) {
        super(statusCode + ": " + statusMessage);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
