package com.dalrarel.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.dalrarel.mtx.scene2d.AbstractActorLight;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * Touchable texture button with a toggle state. With DIPActive the size is in design units and
 * scaled by the world size ratio.
 */
public class ButtonLight extends AbstractActorLight {

	private boolean isToggleActive;

	public ButtonLight(float width, float height, TextureRegion textureRegion, boolean DIPActive) {
		super(textureRegion, true, 0, 0, DIPActive ? width * AppSettings.getWorldSizeRatio() : width,
				DIPActive ? height * AppSettings.getWorldSizeRatio() : height);
		setTouchable(Touchable.enabled);
	}

	public boolean isToggleActive() {
		return isToggleActive;
	}

	public void setToggleActive(boolean isToggleActive) {
		this.isToggleActive = isToggleActive;
	}
}
