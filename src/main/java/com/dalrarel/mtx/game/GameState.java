package com.dalrarel.mtx.game;

/**
 * State of a match, kept by the game manager.
 */
public enum GameState {
	GAME_RUNNING
}
