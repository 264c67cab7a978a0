// Stand-in for Google Play services sign-in: the account the user picked. Its Android account
// is named by the email, or by the Google id when no email came back.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GoogleSignInAccount {

    private static final String ACCOUNT_TYPE = "com.google";

    private final String id;
    private final String idToken;
    private final String email;

    GoogleSignInAccount(@NonNull String id, @Nullable String idToken, @Nullable String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    @NonNull
    public Account getAccount() {
        return new Account(email == null || email.isEmpty() ? id : email, ACCOUNT_TYPE);
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getIdToken() {
        return idToken;
    }
}
