/*
 * Each screen owns a Stage whose StretchViewport is sized from AppSettings, so
 * AppSettings.setUpAppSettings must run before the first screen is built. Input goes through a
 * multiplexer that offers each event to the stage first and then to a handler for the back key.
 * show installs the multiplexer and hide removes it, while render adds up elapsed time, clears to
 * the chosen colour and acts and draws the stage.
 */
package com.dalrarel.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * Screen with its own stage in screen pixels, a clear colour, an optional background and the time
 * it has been shown. The back key calls keyBackPressed while the back button is active.
 */
public abstract class AbstractScreen implements Screen {

	private final AbstractGame game;
	private final String screenName;
	private final Stage stage;
	private final InputMultiplexer inputMultiplexer;
	/**
	 * Only a is given 1 here; r, g and b start at 0, so the default clear colour is opaque black.
	 */
	private float r, g, b, a = 1f;
	private Image background;
	private float secondsTime;
	private boolean isBackButtonActive;

	public AbstractScreen(AbstractGame game, String screenName) {
		this.game = game;
		this.screenName = screenName;
		stage = new Stage(new StretchViewport(AppSettings.SCREEN_W, AppSettings.SCREEN_H));
		// The stage is first in the multiplexer, so the back key reaches this handler only when
		// the stage does not handle it.
		inputMultiplexer = new InputMultiplexer(stage, new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (isBackButtonActive && keycode == Input.Keys.BACK) {
					keyBackPressed();
					// Returning true ends the multiplexer's dispatch for the back key; every other
					// key returns false and is left unhandled.
					return true;
				}
				return false;
			}
		});
	}

	public void keyBackPressed() {
		Gdx.app.log(screenName, "back key pressed");
	}

	public AbstractGame getGame() {
		return game;
	}

	public Stage getStage() {
		return stage;
	}

	public float getSecondsTime() {
		return secondsTime;
	}

	public void setBackButtonActive(boolean isBackButtonActive) {
		this.isBackButtonActive = isBackButtonActive;
		// Catching the back key keeps the platform's own back action from running, so only
		// keyBackPressed reacts while the button is active.
		Gdx.input.setCatchKey(Input.Keys.BACK, isBackButtonActive);
	}

	public void setOpenGLClearColor(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	/**
	 * Stretches the texture over the whole stage, behind every other actor.
	 */
	public void setBackgroundTexture(TextureRegion textureRegion) {
		// Removing the old image keeps repeated calls from stacking one background on another.
		if (background != null) {
			background.remove();
		}
		background = new Image(textureRegion);
		// The stage size is the viewport's world size, SCREEN_W by SCREEN_H, which the
		// StretchViewport keeps fixed when the window resizes.
		background.setSize(stage.getWidth(), stage.getHeight());
		background.setTouchable(Touchable.disabled);
		// Index 0 of the root draws it beneath every actor already on the stage and every actor
		// later added with addActor.
		stage.getRoot().addActorAt(0, background);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(inputMultiplexer);
	}

	@Override
	public void render(float delta) {
		secondsTime += delta;
		Gdx.gl.glClearColor(r, g, b, a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true re-centres the camera so the world's origin stays at the bottom-left corner
		// of the screen.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// Input is cleared only while this screen's multiplexer is still the active processor, so
		// any other processor already set is left in place.
		if (Gdx.input.getInputProcessor() == inputMultiplexer) {
			Gdx.input.setInputProcessor(null);
		}
	}

	@Override
	public void dispose() {
		// Only the stage is disposed here; textures its actors draw are not released by this
		// method.
		stage.dispose();
	}
}
