/*
 * Passes vibration requests to the platform only while the vibration setting is on, either as one
 * duration or as a pattern with a repeat index, while cancel runs whatever the setting. The timing
 * constants are multiples of DOT: DASH and MEDIUM_GAP are 500, LONG_GAP 1000, BUZZ 50.
 */
package com.dalrarel.mtx.managers;

import com.badlogic.gdx.Gdx;

public class VibrationManager {

	public static final int DOT = 100;
	public static final int DASH = DOT * 5;
	public static final int SHORT_GAP = DOT * 2;
	public static final int MEDIUM_GAP = DOT * 5;
	public static final int LONG_GAP = DOT * 10;
	public static final int BUZZ = (DOT / 2);

	public void vibrate(int milliseconds) {
		if (!SettingsManager.isVibrationOn()) {
			return;
		}

		Gdx.input.vibrate(milliseconds);
	}

	public void vibrate(long[] pattern, int repeat) {
		if (!SettingsManager.isVibrationOn()) {
			return;
		}

		Gdx.input.vibrate(pattern, repeat);
	}

	public void cancel() {
		Gdx.input.cancelVibrate();
	}
}
