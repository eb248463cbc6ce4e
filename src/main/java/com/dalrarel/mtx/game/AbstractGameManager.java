package com.dalrarel.mtx.game;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.dalrarel.mtx.screen.AbstractScreen;

/**
 * Holds the stage and screen a match is played on, and the match's state.
 */
public abstract class AbstractGameManager {

	private final Stage stage;
	private final AbstractScreen screen;
	private GameState gameState;

	public AbstractGameManager(Stage stage, AbstractScreen screen) {
		this.stage = stage;
		this.screen = screen;
	}

	public Stage getStage() {
		return stage;
	}

	public AbstractScreen getScreen() {
		return screen;
	}

	public GameState getGameState() {
		return gameState;
	}

	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}
}
