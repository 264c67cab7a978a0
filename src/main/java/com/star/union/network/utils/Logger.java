/*
 * Writes to android.util.Log under one tag, and each call is dropped while the static debug flag
 * is false, which is its start value.
 */
package com.star.union.network.utils;

import android.util.Log;

/**
 * SDK log; prints only after setDebug(true).
 */
public class Logger {

    private static final String TAG = "ElvaTorSDK";

    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (debug) {
            Log.w(TAG, msg);
        }
    }
}
