package com.dalrarel.mtx.managers;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {

	public void playSound(Sound sound, float volume) {
		// With sound turned off the call does nothing. The volume uses the libGDX range of 0 to 1.
		if (!SettingsManager.isSoundOn())
			return;

		sound.play(volume);
	}

	/**
	 * Method to play music
	 * 
	 * @param music
	 *            - music id
	 * @param isLooping
	 *            - true to loop continously
	 * @param volume
	 *            - music volume
	 */
	public void playMusic(Music music, boolean isLooping, float volume) {
		if (!SettingsManager.isMusicOn())
			return;

		music.setLooping(isLooping);
		music.setVolume(volume);
		music.play();
	}
}
