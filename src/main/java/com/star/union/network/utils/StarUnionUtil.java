/*
 * Wraps one private SharedPreferences file for string values, and reads the Wi-Fi MAC address and
 * manifest meta-data, each failure giving "" or null.
 */
package com.star.union.network.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;

public class StarUnionUtil {

    /**
     * The one file that the get, save and remove helpers all share.
     */
    private static final String PREFS_NAME = "star_union_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getDataFromSharedPreferences(Context context, String key) {
        // Returns "" for an absent key, so callers cannot tell an absent key from an empty stored
        // value.
        return prefs(context).getString(key, "");
    }

    public static void saveDataToSharedPreferences(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeToSharedPreferences(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static String getMac(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any exception, such as a null WifiManager or connection info, is caught and gives
            // "".
            return wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The application's manifest meta-data value for the key as text, or null when it is absent.
     */
    public static String readMetaDataFromApplication(Context context, String key) {
        try {
            // Only NameNotFoundException is caught; any other exception from the package manager
            // reaches the caller.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A key that maps to null counts as absent; any other value goes through
            // String.valueOf, so 42 becomes "42".
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
