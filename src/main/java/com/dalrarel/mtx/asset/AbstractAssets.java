package com.dalrarel.mtx.asset;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Base of the game's assets: holds the asset manager that loading screens poll.
 */
public abstract class AbstractAssets {

	private AssetManager assetManager;

	public AssetManager getAssetManager() {
		if (assetManager == null) {
			assetManager = new AssetManager();
		}
		return assetManager;
	}
}
