package com.dalrarel.mtx.scene2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * A group that holds one part of the game world at a given place and size.
 */
public abstract class AbstractWorldScene2d extends Group {

	public AbstractWorldScene2d(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	/**
	 * Puts the texture behind the world's actors, scaled into the world's size when fillWorld is
	 * set; a touchable background takes the touches that reach it.
	 */
	public void setBackgroundTexture(TextureRegion textureRegion, Scaling scaling, boolean fillWorld,
			boolean touchable) {
		Image background = new Image(textureRegion);
		background.setScaling(scaling);
		if (fillWorld) {
			background.setSize(getWidth(), getHeight());
		}
		background.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
		addActorAt(0, background);
	}
}
