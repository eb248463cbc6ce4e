package com.dalrarel.mtx.screen;

import com.dalrarel.mtx.game.AbstractGame;

/**
 * Screen shown while assets load; it stays at least the loading time.
 */
public abstract class AbstractScreenLoading extends AbstractScreen {

	private float loadingTime;

	public AbstractScreenLoading(AbstractGame game, String screenName) {
		super(game, screenName);
		setUpLoading();
	}

	public abstract void setUpLoading();

	public float getLoadingTime() {
		return loadingTime;
	}

	public void setLoadingTime(float loadingTime) {
		this.loadingTime = loadingTime;
	}
}
