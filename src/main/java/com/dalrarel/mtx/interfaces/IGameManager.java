/*
 * Declares a match manager's setup steps, per-frame update, level start, saving and end-of-game
 * checks.
 */
package com.dalrarel.mtx.interfaces;

public interface IGameManager {
	void setUpData();

	void setUpWorld();

	void setUpPreManagers();

	void setUpPostManagers();

	void update(float dt);

	void startLevel(int level);

	void saveGame();

	void checkGameCondition();
}
