/*
 * Wraps one libGDX Preferences file, named by PREFS_NAME, behind static getters and setters, so no
 * instance is needed. The generic typed accessors take any key. The named accessors fix the key
 * and default for sound, music, vibration and first launch. The Preferences object is fetched
 * again on every call rather than kept in a field.
 */
package com.dalrarel.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Reads and writes the game's preferences. Every setter flushes at once.
 */
public class SettingsManager {

	private static final String PREFS_NAME = "settings";

	/**
	 * These key strings are what is stored on disk, so renaming one makes the value already saved
	 * under the old key unreachable and its default return.
	 */
	private static final String KEY_SOUND = "soundenabled";
	private static final String KEY_MUSIC = "musicenabled";
	private static final String KEY_VIBRATION = "vibrationenabled";
	private static final String KEY_FIRST_LAUNCH_DONE = "firstlaunchdone";

	private static Preferences getPrefs() {
		return Gdx.app.getPreferences(PREFS_NAME);
	}

	public static boolean getBooleanPrefValue(String key, boolean defaultValue) {
		return getPrefs().getBoolean(key, defaultValue);
	}

	public static void setBooleanPrefValue(String key, boolean value) {
		getPrefs().putBoolean(key, value).flush();
	}

	public static String getStringPrefValue(String key, String defaultValue) {
		return getPrefs().getString(key, defaultValue);
	}

	public static void setStringPrefValue(String key, String value) {
		getPrefs().putString(key, value).flush();
	}

	/**
	 * Sound, music and vibration default to on when their key was never written, while first
	 * launch defaults to not done, so a fresh install reports a first launch.
	 */
	public static boolean isSoundOn() {
		return getBooleanPrefValue(KEY_SOUND, true);
	}

	public static void setSound(boolean isSoundOn) {
		setBooleanPrefValue(KEY_SOUND, isSoundOn);
	}

	public static boolean isMusicOn() {
		return getBooleanPrefValue(KEY_MUSIC, true);
	}

	public static boolean isVibrationOn() {
		return getBooleanPrefValue(KEY_VIBRATION, true);
	}

	public static boolean isFirstLaunchDone() {
		return getBooleanPrefValue(KEY_FIRST_LAUNCH_DONE, false);
	}

	public static void setFirstLaunchDone(boolean isFirstLaunchDone) {
		setBooleanPrefValue(KEY_FIRST_LAUNCH_DONE, isFirstLaunchDone);
	}
}
