/*
 * Hosts a running match. It creates a GameManager on this screen's stage, builds the in-game
 * buttons and registers them for rewarded-ad callbacks. render advances the manager after the
 * stage has drawn. Back opens a Yes/No dialog that can leave for a new main menu with a fade
 * transition. A first-launch tip dialog is also shown until the player confirms it.
 */
package com.game.damamaroc.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.game.damamaroc.CheckersGame;
import com.game.damamaroc.Settings;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.interfaces.GameListener;
import com.game.damamaroc.managers.GameManager;
import com.game.damamaroc.screens.helper.GameScreenButtons;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.game.GameState;
import com.dalrarel.mtx.interfaces.IGameScreen;
import com.dalrarel.mtx.managers.SettingsManager;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.dalrarel.mtx.settings.AppSettings;

public class GameScreen extends AbstractScreen implements IGameScreen {

    public GameManager gameManager;
    GameScreenButtons gameScreenButtons;

    /**
     * Set while the abandon dialog is up, so repeated Back presses don't stack dialogs. It is
     * cleared in the dialog's result.
     */
    public boolean isDialogOpened;

    public GameScreen(AbstractGame game, String name) {
        super(game, name);

        setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1);

        // The manager is created before the buttons, so it already exists when GameScreenButtons
        // receives this screen.
        setUpGameManager();
        setUpGameMenu();
        setBackButtonActive(true);

        ((CheckersGame)game).setRewardedAdsListener(gameScreenButtons);

        // The tip reappears on every new GameScreen until its Ok button stores the first-launch
        // flag.
        if(!SettingsManager.isFirstLaunchDone())
            showTipDialog();


    }

    @Override
    public void keyBackPressed() {
        super.keyBackPressed();

        // Back is ignored while either this screen or the game manager has a dialog open, and
        // while getSecondsTime is 0.5 or less.
        if (isDialogOpened || gameManager.isDialogOpened || getSecondsTime() <= 0.5f)
            return;

        isDialogOpened = true;

        Label title = new Label("Do you want to\nabandon current match?", Assets.skin);
        title.setFontScale(AppSettings.getWorldSizeRatio());
        title.setAlignment(Align.center);

        Dialog dialog = new Dialog("", Assets.skin, "dialog") {
            @Override
            public float getPrefWidth() {
                // Preferred size scales a 320 by 220 base by the separate X and Y ratios. For
                // example, an X ratio of 2 gives a width of 640.
                return AppSettings.getWorldPositionXRatio() * 320f;
            }

            @Override
            public float getPrefHeight() {
                return AppSettings.getWorldPositionYRatio() * 220f;
            }

            @Override
            protected void result(Object object) {

                isDialogOpened = false;
                // The payload is the value bound to the button or key: Yes and ENTER give true, No
                // and ESCAPE give false.
                if ((Boolean) object) {

                    AbstractScreen nextScreen = new MainMenuScreen(getGame(), "MainMenu");
                    // The menu starts fully transparent, so the fade-in below runs from 0 to full
                    // opacity over 0.5 s while this screen fades out over 0.5 s.
                    nextScreen.getStage().addAction(Actions.fadeOut(0));
                    AlphaAction fadeOutCurrentScreen = Actions.fadeOut(0.5f);
                    AlphaAction fadeInNextScreen = Actions.fadeIn(0.5f);
                    getGame().setScreenWithTransition(GameScreen.this, fadeOutCurrentScreen, nextScreen, fadeInNextScreen, true);
                }
            }
        };

        // Button defaults are set before the buttons are added, so each button picks up these
        // scaled cell sizes.
        dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 75f);
        dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40f);
        dialog
                .padTop(AppSettings.getWorldSizeRatio() * 15f)
                .padBottom(AppSettings.getWorldSizeRatio() * 25f);

        Table table = dialog.getContentTable();
        table.add(title).width(AppSettings.getWorldSizeRatio()*300f).row();
        dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio() * 5f);

        TextButton btnYes = new TextButton("Yes", Assets.skin);
        btnYes.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(btnYes, true);

        TextButton btnNo = new TextButton("No", Assets.skin);
        btnNo.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(btnNo, false);

        dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
        // Layout is recomputed before show so the dialog is measured with the scaled sizes set
        // above.
        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        dialog.show(getStage());

    }

    /**
     * Builds the one-time hint: a scaled tip image over a caption, with a single Ok button.
     */
    private void showTipDialog(){
        Dialog dialog = new Dialog("", Assets.skin, "dialog") {
            @Override
            public float getPrefWidth() {
                return AppSettings.getWorldPositionXRatio() * 320f;
            }

            @Override
            public float getPrefHeight() {
                return AppSettings.getWorldPositionYRatio() * 220f;
            }

            @Override
            protected void result(Object object) {
                // Ok is the only button and carries true, so pressing it is the only path that
                // marks the first launch done.
                if ((Boolean) object) {
                    SettingsManager.setFirstLaunchDone(true);
                }
            }
        };

        dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 100f);
        dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40f);
        dialog
                .padTop(AppSettings.getWorldSizeRatio() * 25f)
                .padBottom(AppSettings.getWorldSizeRatio() * 25f);

        Table table = dialog.getContentTable();
        Image tip = new Image(Assets.mTipImage);
        tip.setSize(AppSettings.getWorldSizeRatio()*200f, AppSettings.getWorldSizeRatio()*120f);
        table.add(tip).align(Align.center).row();

        Label title = new Label("Slide diagonally to move!", Assets.skin);
        title.setAlignment(Align.center);
        table.add(title).align(Align.center).width(AppSettings.getWorldSizeRatio()*320f).row();
        dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio() * 5f);

        TextButton btnYes = new TextButton("Ok", Assets.skin);
        btnYes.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(btnYes, true);
        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        dialog.show(getStage());
    }

    @Override
    public void render(float delta) {
        // The stage is rendered first, then the game logic advances by the same delta.
        super.render(delta);

        // The null check covers any render call before setUpGameManager has assigned the manager.
        if (gameManager != null){
            gameManager.update(delta);
        }
    }

    @Override
    public void setUpGameManager() {
        gameManager = new GameManager(getStage(), this);
        gameManager.setGameState(GameState.GAME_RUNNING);
    }

    @Override
    public void setUpGameMenu() {
        gameScreenButtons = new GameScreenButtons(this);
        // The undo counter is disabled only in two-player games.
        if (Settings.gameType == Settings.GameType.TWO_PLAYER) gameScreenButtons.disableUndoCounter();
    }

    /**
     * The GameManager itself is handed out as the listener.
     */
    public GameListener getGameListener(){
        return gameManager;
    }

    /**
     * This delegates to the buttons, which own the undo counter widget.
     */
    public void resetUndoCounter(){
        gameScreenButtons.resetUndoCounter();
    }
}
