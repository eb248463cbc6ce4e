/*
 * Scene that, when the board size setting is EIGHT, takes Assets.mGameboard_8 stretched as its
 * background. It advances its actors and actions only while the game manager reports GAME_RUNNING.
 * In any other state everything stays where it is.
 */
package com.game.damamaroc.world;

import com.badlogic.gdx.utils.Scaling;
import com.game.damamaroc.Board;
import com.game.damamaroc.Settings;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.managers.GameManager;
import com.dalrarel.mtx.game.GameState;
import com.dalrarel.mtx.scene2d.AbstractWorldScene2d;

public class World extends AbstractWorldScene2d {

	GameManager gameManager; // Game Manager

	private Board board;

	public World(GameManager gameManager, float worldSceneX, float worldSceneY, float worldWidth, float worldHeight) {
		super(worldSceneX, worldSceneY, worldWidth, worldHeight);
		this.gameManager = gameManager;

		// ****************** Gameboard **********************//
		// Set the gameboard
		if (Settings.boardSize == Settings.BoardSize.EIGHT) {
			setBackgroundTexture(Assets.mGameboard_8, Scaling.stretch, true, false);
		}
	}

	@Override
	public void act(float delta) {
		// Frames skipped here drop their delta rather than saving it, so actions resume from where
		// they stopped.
		if (gameManager.getGameState() == GameState.GAME_RUNNING) {
			super.act(delta);
		}
	}
}
