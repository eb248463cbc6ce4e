package com.dalrarel.mtx.settings;

import com.badlogic.gdx.Gdx;

/**
 * Screen size and the ratios that turn design units into screen pixels. The layout is designed
 * for 480 x 800.
 */
public class AppSettings {

	public static final float WORLD_TARGET_WIDTH = 480f;
	public static final float WORLD_TARGET_HEIGHT = 800f;

	public static float SCREEN_W;
	public static float SCREEN_H;

	private static float worldPositionXRatio = 1f;
	private static float worldPositionYRatio = 1f;
	private static float worldSizeRatio = 1f;

	/**
	 * Reads the surface size; call it once the graphics are ready.
	 */
	public static void setUpAppSettings() {
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();
		worldPositionXRatio = SCREEN_W / WORLD_TARGET_WIDTH;
		worldPositionYRatio = SCREEN_H / WORLD_TARGET_HEIGHT;
		// Sizes follow the smaller ratio so that square designs stay square and fit both ways.
		worldSizeRatio = Math.min(worldPositionXRatio, worldPositionYRatio);
	}

	public static float getWorldPositionXRatio() {
		return worldPositionXRatio;
	}

	public static float getWorldPositionYRatio() {
		return worldPositionYRatio;
	}

	public static float getWorldSizeRatio() {
		return worldSizeRatio;
	}
}
