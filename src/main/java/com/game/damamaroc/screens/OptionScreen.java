/*
 * Options screen with its own background. Its buttons come from OptionScreenButtons, which
 * receives this screen. Back returns to a new main menu through a fade transition.
 */
package com.game.damamaroc.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.screens.helper.OptionScreenButtons;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.interfaces.IScreen;
import com.dalrarel.mtx.screen.AbstractScreen;

public class OptionScreen extends AbstractScreen implements IScreen {

    public OptionScreen(AbstractGame game, String name) {
        super(game, name);
        setUpScreenElements();
        setUpMenu();
        setBackButtonActive(true);
    }

    @Override public void keyBackPressed() {
        super.keyBackPressed();

        // A press within the first half second is ignored. Otherwise a new, initially transparent
        // menu fades in over 0.5 s as this screen fades out.
        if (getSecondsTime() > 0.5f) {
            AbstractScreen nextScreen = new MainMenuScreen(getGame(), "MainMenu");
            nextScreen.getStage().addAction(Actions.fadeOut(0));
            AlphaAction fadeOutCurrentScreen = Actions.fadeOut(0.5f);
            AlphaAction fadeInNextScreen = Actions.fadeIn(0.5f);
            getGame().setScreenWithTransition(this, fadeOutCurrentScreen, nextScreen, fadeInNextScreen, true);
        }
    }

    @Override
    public void setUpScreenElements() {
        setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1);
        setBackgroundTexture(Assets.mOptions);
    }

    @Override
    public void setUpMenu() {
        // The instance isn't stored; its effect comes only from its constructor, which is given
        // this screen.
        new OptionScreenButtons(this);
    }
}
