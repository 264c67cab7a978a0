// Stand-in for Google Play services sign-in: builds the Intent that opens the account picker,
// and signs out (nothing is kept signed in, so sign-out completes at once).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(@NonNull GoogleSignInOptions options) {
        this.options = options;
    }

    /** The picker request: see GoogleSignIn for the action and extras. */
    @NonNull
    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        intent.putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.isEmailRequested());
        if (options.getServerClientId() != null) {
            intent.putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
        }
        return intent;
    }

    @NonNull
    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
