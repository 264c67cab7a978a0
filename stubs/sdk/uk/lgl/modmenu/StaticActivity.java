package uk.lgl.modmenu;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the mod menu: it logs that it was started and shows no menu.
 */
public class StaticActivity {

    public static void Start(Context context) {
        Log.i("StaticActivity", "Start " + context.getClass().getName());
    }
}
