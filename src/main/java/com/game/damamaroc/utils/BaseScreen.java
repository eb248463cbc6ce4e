/*
 * Base screen that builds a new stage on show with an extend viewport of 1080 by 1920 world units
 * and sends input to it. render clears to a teal colour, then advances and draws the stage. Until
 * show runs the stage is null, so render, resize, dispose and getStage need show first.
 */
package com.game.damamaroc.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public abstract class BaseScreen implements Screen {
	private static final float WIDTH = 1080f;
	private static final float HEIGHT = 1920f;

	protected Stage stage;

	@Override
	public void show() {
		stage = new Stage(new ExtendViewport(WIDTH, HEIGHT));
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		// The colour is the bytes 24, 168 and 173, each divided by 255, with alpha 0.
		Gdx.gl.glClearColor(24 / 255.0f, 168 / 255.0f, 173 / 255.0f, 0.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	/**
	 * @return the stage
	 */
	public Stage getStage() {
		return stage;
	}

}
