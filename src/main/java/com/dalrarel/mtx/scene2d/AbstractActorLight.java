/*
 * Scene2d actor that draws a single texture region, placed by its own origin, scale and rotation
 * and tinted by its colour. The active flag turns the region off without clearing it, and draw
 * checks that flag before anything else.
 */
package com.dalrarel.mtx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws one texture region over its bounds, with its origin, scale and rotation.
 */
public abstract class AbstractActorLight extends Actor {

	private TextureRegion textureRegion;
	private boolean isTextureRegionActive;

	public AbstractActorLight(float width, float height) {
		setSize(width, height);
	}

	public AbstractActorLight(TextureRegion textureRegion, boolean isTextureRegionActive, float posX,
			float posY, float width, float height) {
		setBounds(posX, posY, width, height);
		setTextureRegion(textureRegion, isTextureRegionActive);
	}

	public void setTextureRegion(TextureRegion textureRegion, boolean isTextureRegionActive) {
		this.textureRegion = textureRegion;
		this.isTextureRegionActive = isTextureRegionActive;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws nothing while inactive or without a region, so an actor built with the size-only
		// constructor stays invisible until setTextureRegion is called.
		if (!isTextureRegionActive || textureRegion == null) {
			return;
		}
		Color color = getColor();
		// Multiplying by parentAlpha lets a fading parent group fade this actor too; for example,
		// alpha 0.8 under a parent at 0.5 draws at 0.4.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
