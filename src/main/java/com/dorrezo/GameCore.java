package com.dorrezo;

import android.app.Activity;
import android.app.Fragment;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayer;

public class GameCore extends Fragment {
	private static GameCore instance;

	public static GameCore GetInstance() {
		if (null == instance) {
			instance = new GameCore();
		}
		return instance;
	}

	private Vibrator vibrator;

	private Vibrator getVibrator() {
		if (null == vibrator) {
			Activity currentActivity = UnityPlayer.currentActivity;
			vibrator = (Vibrator) currentActivity.getSystemService(Activity.VIBRATOR_SERVICE);
		}
		return vibrator;
	}

	public boolean HasVibrate() {
		return getVibrator().hasVibrator();
	}

	public void StartVibrate(long milliseconds) {
		getVibrator().vibrate(milliseconds);
	}

	public void StartVibrate(int repeat, long[] pattern) {
		getVibrator().vibrate(pattern, repeat);
	}

	public void StopVibrate() {
		getVibrator().cancel();
	}
}
