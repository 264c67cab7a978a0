// Stand-in for the Facebook SDK's login manager: starts the login screen for result and turns
// the answer that comes back through CallbackManager.onActivityResult into success, cancel or
// error.
//
// Request: an Intent with action ACTION_LOGIN and the permissions as a string array list under
// EXTRA_PERMISSIONS, started for result with LOGIN_REQUEST_CODE.
// Answer (Intent extras, all strings except EXTRA_EXPIRES_AT):
//   EXTRA_TOKEN, EXTRA_USER_ID        required for success, with RESULT_OK
//   EXTRA_NAME, EXTRA_EMAIL, EXTRA_PICTURE_URL   the user's profile, each optional
//   EXTRA_EXPIRES_AT                  long, epoch millis; optional, absent means never expires
//   EXTRA_ERROR                       error message; makes the answer an error
// No data or a result code other than RESULT_OK (without EXTRA_ERROR) is a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public final class LoginManager {

    public static final int LOGIN_REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.PERMISSIONS";
    public static final String EXTRA_TOKEN = "com.facebook.login.TOKEN";
    public static final String EXTRA_USER_ID = "com.facebook.login.USER_ID";
    public static final String EXTRA_NAME = "com.facebook.login.NAME";
    public static final String EXTRA_EMAIL = "com.facebook.login.EMAIL";
    public static final String EXTRA_PICTURE_URL = "com.facebook.login.PICTURE_URL";
    public static final String EXTRA_EXPIRES_AT = "com.facebook.login.EXPIRES_AT";
    public static final String EXTRA_ERROR = "com.facebook.login.ERROR";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the login callback earlier registered on this callback manager. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        if (callbackManager == null) {
            return;
        }
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                deliver(resultCode, data, callback);
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS,
                permissions == null ? new ArrayList<String>() : new ArrayList<>(permissions));
        try {
            activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            throw new FacebookException("the login screen could not be started", e);
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private static void deliver(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (callback == null) {
            return;
        }
        if (data == null) {
            callback.onCancel();
            return;
        }
        String error = data.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            callback.onError(new FacebookException(error));
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
            return;
        }
        String token = data.getStringExtra(EXTRA_TOKEN);
        String userId = data.getStringExtra(EXTRA_USER_ID);
        if (token == null || token.isEmpty() || userId == null || userId.isEmpty()) {
            callback.onError(new FacebookException("login answer has no token or user id"));
            return;
        }
        AccessToken accessToken = new AccessToken(token, userId,
                data.getStringExtra(EXTRA_NAME),
                data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_PICTURE_URL),
                data.getLongExtra(EXTRA_EXPIRES_AT, Long.MAX_VALUE));
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }
}
