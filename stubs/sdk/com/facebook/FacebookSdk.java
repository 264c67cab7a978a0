// Stand-in for the Facebook SDK's global setup: keeps the app id and flags, and whether
// sdkInitialize has been called.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile String applicationId;
    private static volatile boolean autoInitEnabled;
    private static volatile boolean autoLogAppEventsEnabled;
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    /** Nothing to load here; initialisation state is set by sdkInitialize. */
    public static void fullyInitialize() {
    }

    public static void sdkInitialize(Context context) {
        if (context == null) {
            throw new FacebookException("sdkInitialize needs a context");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }
}
