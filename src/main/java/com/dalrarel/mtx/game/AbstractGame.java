package com.dalrarel.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.dalrarel.mtx.asset.AbstractAssets;
import com.dalrarel.mtx.managers.MusicManager;
import com.dalrarel.mtx.screen.AbstractScreen;

/**
 * Game with assets, a music manager and screen changes that play actions on both stages.
 */
public abstract class AbstractGame extends Game {

	private AbstractAssets assets;
	private final MusicManager musicManager = new MusicManager();

	public AbstractAssets getAssets() {
		return assets;
	}

	public void setAssets(AbstractAssets assets) {
		this.assets = assets;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	/**
	 * The current stage plays outAction; then the next screen is shown and its stage plays
	 * inAction. The current screen is disposed when asked.
	 */
	public void setScreenWithTransition(final AbstractScreen current, Action outAction,
			final AbstractScreen next, final Action inAction, final boolean disposeCurrent) {
		current.getStage().addAction(Actions.sequence(outAction, Actions.run(new Runnable() {
			@Override
			public void run() {
				// Swapped after the stage has finished acting, so the old stage is not disposed
				// while it is in use.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						setScreen(next);
						next.getStage().addAction(inAction);
						if (disposeCurrent) {
							current.dispose();
						}
					}
				});
			}
		})));
	}
}
