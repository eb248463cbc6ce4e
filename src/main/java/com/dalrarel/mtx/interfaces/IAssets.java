/*
 * Declares an asset set's skin and its loading steps, from texture atlases to sounds.
 */
package com.dalrarel.mtx.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public interface IAssets {
	Skin getSkin();

	void loadAll();

	void loadTextureAtlas();

	void loadImages();

	void loadFonts();

	void loadAnimations();

	void loadSkin();

	void loadSoundsAndMusics();
}
