package com.dalrarel.mtx.managers;

/**
 * Gives the game its sound player.
 */
public class MusicManager {

	private final AudioManager audioManager = new AudioManager();

	public AudioManager getAudioManager() {
		return audioManager;
	}
}
