// Stand-in for Google Play services sign-in: hands out the sign-in client and reads the answer
// of the account picker that comes back to onActivityResult.
//
// Request: GoogleSignInClient.getSignInIntent() is an Intent with action ACTION_SIGN_IN, the
// id-token client id (string) under EXTRA_SERVER_CLIENT_ID if one was requested, and
// EXTRA_REQUEST_EMAIL (boolean) telling whether the app asked for the email.
// Answer (the Intent data given to onActivityResult), all extras optional:
//   EXTRA_ID            string, the picked account's Google id; required for success
//   EXTRA_ID_TOKEN      string, the id token issued for the requested client id
//   EXTRA_EMAIL         string, the account's email address
//   EXTRA_STATUS_CODE   int, a failure status code; when present and not 0, sign-in fails
//                       with it
// No data, or no EXTRA_ID, is a cancelled sign-in (SIGN_IN_CANCELLED, 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "com.google.android.gms.auth.extra.SERVER_CLIENT_ID";
    public static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.extra.REQUEST_EMAIL";
    public static final String EXTRA_ID = "com.google.android.gms.auth.extra.ID";
    public static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.extra.ID_TOKEN";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.extra.EMAIL";
    public static final String EXTRA_STATUS_CODE = "com.google.android.gms.auth.extra.STATUS_CODE";

    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    @NonNull
    public static GoogleSignInClient getClient(@NonNull Activity activity, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** Turns the picker's answer into a completed task: the account, or an ApiException. */
    @NonNull
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        if (data == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        int statusCode = data.getIntExtra(EXTRA_STATUS_CODE, 0);
        if (statusCode != 0) {
            return Task.forException(new ApiException(statusCode, "sign-in failed"));
        }
        String id = data.getStringExtra(EXTRA_ID);
        if (id == null || id.isEmpty()) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        return Task.forResult(new GoogleSignInAccount(
                id, data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_EMAIL)));
    }
}
