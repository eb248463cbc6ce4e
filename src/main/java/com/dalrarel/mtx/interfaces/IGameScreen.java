/*
 * Declares the two setup steps of a screen that hosts a match.
 */
package com.dalrarel.mtx.interfaces;

public interface IGameScreen {
	void setUpGameManager();

	void setUpGameMenu();
}
