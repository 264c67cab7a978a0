/*
 * Checks, under Robolectric, what the running activity has already done at startup: the log lines
 * written under two tags and their order, and which application and activity ElvaTorSDK and
 * UnityPlayer hold. It also checks that GameCore's vibration calls reach the activity's system
 * vibrator.
 */
package com.star.union.elvator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.dorrezo.GameCore;
import com.star.union.network.ElvaTorSDK;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends GameTestCase {

    @Test
    public void startingMainActivityStartsModMenuSdkAndAds() {
        List<String> calls = new ArrayList<>();
        // Keeps only the two tags' lines, in the order they were logged, so the indexes below also
        // check the order of the calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("StaticActivity") || item.tag.equals("THAdsManager")) {
                calls.add(item.tag + " " + item.msg);
            }
        }
        // Exactly three lines: any extra line under either tag fails here.
        assertEquals(3, calls.size());
        assertTrue(calls.get(0).startsWith("StaticActivity Start"));
        assertEquals("THAdsManager a " + activity.getClass().getName(), calls.get(1));
        assertEquals("THAdsManager b reward", calls.get(2));
        assertSame(activity.getApplication(), ElvaTorSDK.getInstance().getApplication());
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void vibrationRunsOnTheGamesActivity() {
        GameCore core = GameCore.GetInstance();
        // The assertions below read the shadow of this activity's vibrator service, so they pass
        // only if GameCore's calls reach that same service.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(core.HasVibrate());

        core.StartVibrate(300);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        long[] pattern = {0, 100, 50, 100};
        // Under the Android vibrator API, repeat -1 plays the pattern once. This one waits 0 ms,
        // vibrates 100 ms, pauses 50 ms and vibrates 100 ms.
        core.StartVibrate(-1, pattern);
        assertArrayEquals(pattern, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());

        // Stopping must clear the vibrating state that StartVibrate(300) set above.
        core.StopVibrate();
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
