package com.dalrarel.mtx.scene2d.models;

import com.dalrarel.mtx.scene2d.AbstractActorLight;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * Actor with no texture until one is set. With DIPActive the size is in design units and scaled by
 * the world size ratio.
 */
public class EmptyActorLight extends AbstractActorLight {

	public EmptyActorLight(float width, float height, boolean DIPActive) {
		super(DIPActive ? width * AppSettings.getWorldSizeRatio() : width,
				DIPActive ? height * AppSettings.getWorldSizeRatio() : height);
	}
}
