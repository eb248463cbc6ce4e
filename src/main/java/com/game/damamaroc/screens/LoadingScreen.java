/*
 * Shows a centred splash logo from its own atlas while the shared AssetManager loads, then moves
 * once to the main menu. render polls AssetManager.update each frame. When loading is complete and
 * more than the loading time has passed, it starts a half-second fade transition. The splash atlas
 * is created in setUpLoading and released in dispose.
 */
package com.game.damamaroc.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.scene2d.models.EmptyActorLight;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.dalrarel.mtx.screen.AbstractScreenLoading;
import com.dalrarel.mtx.utils.UtilsOrigin;

public class LoadingScreen extends AbstractScreenLoading {
    /**
     * This stops later frames, which still meet the condition, from starting the transition again.
     */
    private boolean isNextScreenSet = false;
    private TextureAtlas splash;


    public LoadingScreen(AbstractGame game, String name) {
        super(game, name);
        setBackButtonActive(true);
    }

    @Override
    public void setUpLoading() {
        setOpenGLClearColor(0, 0, 0, 1);

        splash = new TextureAtlas(Gdx.files.internal("gfx/splash.pack"));
        TextureAtlas.AtlasRegion splashRegion = splash.findRegion("logo");
        EmptyActorLight logo = new EmptyActorLight(400, 120, true);
        logo.setTextureRegion(splashRegion, true);
        UtilsOrigin.setActorOrigin(logo, UtilsOrigin.Origin.CENTER);
        Table splashTable = new Table();
        splashTable.setFillParent(true);
        splashTable.add(logo).align(Align.center);
        getStage().addActor(splashTable);
        // This sets a minimum time the splash stays up, even if assets finish sooner.
        setLoadingTime(0.5f);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        // update() comes first in the condition, so loading advances every frame before the time
        // check. For example, assets done at 0.2 s still wait until getSecondsTime exceeds 0.5.
        if (getGame().getAssets().getAssetManager().update() && getSecondsTime() > getLoadingTime()) {
            if (!isNextScreenSet) {
                AbstractScreen nextScreen = new MainMenuScreen(getGame(), "MainMenu");
                nextScreen.getStage().addAction(Actions.fadeOut(0));
                AlphaAction fadeOutCurrentScreen = Actions.fadeOut(0.5f);
                AlphaAction fadeInNextScreen = Actions.fadeIn(0.5f);
                getGame().setScreenWithTransition(this, fadeOutCurrentScreen, nextScreen, fadeInNextScreen, true);
                isNextScreenSet = true;
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // splash is assigned only in setUpLoading, so this relies on that method having run.
        splash.dispose();
    }

    /**
     * This adds no behaviour beyond the base handling.
     */
    @Override public void keyBackPressed() {
        super.keyBackPressed();
    }
}
