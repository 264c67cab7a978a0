package net.thdl;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service's manager: it logs what it is asked and shows no ads.
 */
public class THAdsManager {

    private static final String TAG = "THAdsManager";

    public static void a(Activity activity) {
        Log.i(TAG, "a " + activity.getClass().getName());
    }

    public static void b(String placement) {
        Log.i(TAG, "b " + placement);
    }
}
