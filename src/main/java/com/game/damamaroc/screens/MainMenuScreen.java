/*
 * Main menu screen. It sets a dark clear colour and the menu background, builds its buttons, and
 * starts the looping music held statically by GameScreenButtons.
 */
package com.game.damamaroc.screens;

import com.badlogic.gdx.Gdx;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.screens.helper.GameScreenButtons;
import com.game.damamaroc.screens.helper.MainMenuScreenButtons;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.interfaces.IScreen;
import com.dalrarel.mtx.screen.AbstractScreen;

public class MainMenuScreen extends AbstractScreen implements IScreen {

    private MainMenuScreenButtons mainMenuScreenButtons;

    public MainMenuScreen(AbstractGame game, String name) {
        super(game, name);
        setUpScreenElements();
        setUpMenu();
        setBackButtonActive(true);
        // player is a static field, so the same music object is started again each time a menu
        // screen is constructed, including on return from a game or the options.
        GameScreenButtons.player.play();
        GameScreenButtons.player.setLooping(true);
    }

    @Override
    public void setUpScreenElements() {
        setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1);
        setBackgroundTexture(Assets.mMainmenu);
    }

    @Override
    public void setUpMenu() {
        mainMenuScreenButtons = new MainMenuScreenButtons(this);
    }

    public MainMenuScreenButtons getMainMenuScreenButtons(){
        return mainMenuScreenButtons;
    }

    @Override public void keyBackPressed() {
        super.keyBackPressed();
        // The app exits only after more than half a second on this screen; a Back press earlier
        // than that is ignored.
        if (getSecondsTime() > 0.5f) {
            Gdx.app.exit();
        }
    }
}
