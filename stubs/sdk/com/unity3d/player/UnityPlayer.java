package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player: only the activity that the engine runs in, which the
 * game's Java code reads.
 */
public class UnityPlayer {

    public static Activity currentActivity;
}
