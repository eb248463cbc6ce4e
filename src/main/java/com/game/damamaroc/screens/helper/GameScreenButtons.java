/*
 * Builds the bottom row of back, reset, undo and sound buttons on the game screen, and tracks how
 * many undos remain. setUpButtons, called from the constructor, wires each button. Back and reset
 * open Yes/No dialogs, and sound toggles Settings.soundEnabled and the shared looping music. Undo
 * spends ad-granted undos first, then the per-level allowance counted in undoCount, and otherwise
 * offers a rewarded video. setExtraUndo, the RewardedAdsListener callback, refills the ad-granted
 * count. resetUndoCounter clears undoCount when a match is reset, and the badge on the undo button
 * is set from these counts.
 */
package com.game.damamaroc.screens.helper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.damamaroc.CheckersGame;
import com.game.damamaroc.Settings;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.interfaces.RewardedAdsListener;
import com.game.damamaroc.managers.EffectManager;
import com.game.damamaroc.models.UndoCounter;
import com.game.damamaroc.screens.GameScreen;
import com.game.damamaroc.screens.MainMenuScreen;
import com.dalrarel.mtx.managers.SettingsManager;
import com.dalrarel.mtx.scene2d.ui.ButtonLight;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.dalrarel.mtx.settings.AppSettings;
import com.dalrarel.mtx.utils.UtilsOrigin;

/**
 * Back, reset, undo and sound buttons shown on the game screen
 */
public class GameScreenButtons implements RewardedAdsListener {

    /**
     * Created when the class is initialized, so Gdx.audio must be ready by then; one instance is
     * shared by all GameScreenButtons, and each setUpButtons call sets it to loop at volume 0.5.
     */
    public static Music player = Gdx.audio.newMusic(Gdx.files.internal("mfx/music.ogg"));
    /**
     * Badge drawn on the undo button showing remaining undos.
     */
    UndoCounter undoCounter;
    /**
     * Undos taken from the level allowance since the last reset; setExtraUndo leaves it unchanged.
     */
    int undoCount = 0;
    /**
     * Ad-granted undos, spent before the level allowance in one-player games.
     */
    int extraUndo = 0;
    private GameScreen gameScreen;

    public GameScreenButtons(GameScreen screen) {
        gameScreen = screen;

        setUpButtons();
    }

    public void setUpButtons() {
        player.setLooping(true);
        player.setVolume(.5f);
        final ButtonLight btnBack = new ButtonLight(64f, 64f, Assets.mBack, true);
        btnBack.addListener(new ClickListener() {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runScaleButtonEffect(btnBack);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Marks the game screen as busy while the dialog is up; result clears it for
                // either answer.
                gameScreen.isDialogOpened = true;
                Label label = new Label("Do you want to\nabandon current match?", Assets.skin);
                label.setFontScale(AppSettings.getWorldSizeRatio());
                label.setAlignment(Align.center);
                Dialog dialog = new Dialog("", Assets.skin, "dialog") {
                    public float getPrefWidth() {
                        return AppSettings.getWorldPositionXRatio() * 320;
                    }

                    public float getPrefHeight() {
                        return AppSettings.getWorldPositionYRatio() * 200;
                    }

                    protected void result(Object object) {
                        gameScreen.isDialogOpened = false;
                        // The dialog passes the object registered with button() or key(): true for
                        // Yes or Enter, false for No or Escape.
                        if ((Boolean) object) {

                            AbstractScreen mainMenuScreen =
                                    new MainMenuScreen(gameScreen.getGame(), "MainMenu");
                            // The new screen's stage is made fully transparent at once, so the
                            // fade-in of the transition starts from alpha 0.
                            mainMenuScreen.getStage().addAction(Actions.fadeOut(0));

                            AlphaAction outAction = Actions.fadeOut(0.5f);
                            AlphaAction inAction = Actions.fadeIn(0.5f);

                            gameScreen.getGame().setScreenWithTransition(gameScreen, outAction, mainMenuScreen, inAction, true);

                        }
                    }
                };
                // Button table defaults only affect cells added afterwards, so they must be set
                // before the button() calls below.
                dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 75f);
                dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40f);
                dialog.padTop(AppSettings.getWorldSizeRatio() * 15f).padBottom(AppSettings.getWorldSizeRatio() * 50);
                dialog.getContentTable().add(label).width(AppSettings.getWorldSizeRatio() * 300f).row();
                dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio() * 5f);
                TextButton ok_btn = new TextButton("Yes", Assets.skin);
                ok_btn.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(ok_btn, true);
                TextButton cancel_btn = new TextButton("No", Assets.skin);
                cancel_btn.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(cancel_btn, false);
                dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
                // Forces the layout to be recomputed from the overridden preferred sizes before
                // the dialog is shown.
                dialog.invalidateHierarchy();
                dialog.invalidate();
                dialog.layout();
                dialog.show(gameScreen.getStage());
                gameScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);

            }
        });
        undoCounter = new UndoCounter(26, 26);
        // The starting badge matches the allowance the undo click enforces: Expert 0, Intermediate
        // 1, every other level 3.
        if (Settings.level == Settings.Level.EXPERT) undoCounter.setLblCount(0);
        else if (Settings.level == Settings.Level.INTERMEDIATE) undoCounter.setLblCount(1);
        else undoCounter.setLblCount(3);
        final ButtonLight btnUndo = new ButtonLight(64f, 64f, Assets.mUndo, true);
        btnUndo.addListener(new ClickListener() {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runScaleButtonEffect(btnUndo);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Worked examples for one-player: on Intermediate, the first click finds undoCount
                // 0, reaches the last branch, sets undoCount to 1 and the badge to 1 - 1 = 0, then
                // undoes, and the second click opens the ad dialog. On Beginner, undoCount reaches
                // 3 before the fourth click opens the dialog. On Expert every click opens it
                // unless extraUndo is above 0. In two-player games only the last branch applies.
                if (extraUndo > 0 && Settings.gameType == Settings.GameType.ONE_PLAYER) {
                    extraUndo--;
                    undoCounter.setLblCount(extraUndo);
                } else if (Settings.level == Settings.Level.EXPERT
                        && Settings.gameType == Settings.GameType.ONE_PLAYER) {
                    showWatchVideoAdsDialog();
                    // Returning here skips both the undo and the click sound; the player gets an
                    // undo only by clicking again after extra undos have been granted.
                    return;
                } else if (Settings.level == Settings.Level.INTERMEDIATE
                        && Settings.gameType == Settings.GameType.ONE_PLAYER
                        && undoCount > 0) {
                    showWatchVideoAdsDialog();
                    return;
                } else if (Settings.level == Settings.Level.BEGINNER
                        && Settings.gameType == Settings.GameType.ONE_PLAYER
                        && undoCount > 2) {
                    showWatchVideoAdsDialog();
                    return;
                } else {
                    undoCount++;
                    if (Settings.level == Settings.Level.BEGINNER)
                        undoCounter.setLblCount(3 - undoCount);
                    else if (Settings.level == Settings.Level.INTERMEDIATE)
                        undoCounter.setLblCount(1 - undoCount);
                }

                // Reached only by the branches that consumed an undo, so the count is always
                // charged before the rollback runs.
                gameScreen.getGameListener().undo();
                gameScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);
            }
        });
        final ButtonLight btnSound = new ButtonLight(64f, 64f, Assets.mSoundOn, true);
        // The toggle state and texture are seeded from Settings.soundEnabled, so the button
        // matches the saved setting when the screen opens.
        btnSound.setToggleActive(Settings.soundEnabled);
        if (!btnSound.isToggleActive())
            btnSound.setTextureRegion(Assets.mSoundOff, true);
        else btnSound.setTextureRegion(Assets.mSoundOn, true);

        btnSound.addListener(new ClickListener() {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runScaleButtonEffect(btnSound);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The new value is stored through SettingsManager, then drives both the icon and
                // the music: resume at volume 0.1 when enabled, or play a click and pause when
                // disabled.
                Settings.soundEnabled = !Settings.soundEnabled;
                SettingsManager.setSound(Settings.soundEnabled);
                btnSound.setToggleActive(Settings.soundEnabled);
                if (btnSound.isToggleActive()) {
                    btnSound.setTextureRegion(Assets.mSoundOn, true);
                    player.play();
                    player.setVolume(0.1f);
                } else {
                    btnSound.setTextureRegion(Assets.mSoundOff, true);
                    gameScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);
                    player.pause();
                }
            }
        });

        final ButtonLight btnReset = new ButtonLight(64f, 64f, Assets.mReset, true);
        btnReset.addListener(new ClickListener() {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                EffectManager.runScaleButtonEffect(btnReset);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                Label label = new Label("Do you want to\nreset current match?", Assets.skin);
                label.setWrap(true);
                label.setFontScale(AppSettings.getWorldSizeRatio());
                label.setAlignment(Align.center);
                Dialog dialog = new Dialog("", Assets.skin, "dialog") {
                    public float getPrefWidth() {
                        return AppSettings.getWorldPositionXRatio() * 320;
                    }

                    public float getPrefHeight() {
                        return AppSettings.getWorldPositionYRatio() * 200;
                    }

                    protected void result(Object object) {
                        // On Yes, the undo allowance is restored at once, and the Timer calls
                        // updatePieceSpriteAfterReset 0.3 seconds later.
                        if ((Boolean) object) {
                            resetUndoCounter();
                            Timer.schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    gameScreen.getGameListener().updatePieceSpriteAfterReset();
                                }
                            }, .3f);
                        }
                    }
                };
                dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 75f);
                dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40f);
                dialog.padTop(AppSettings.getWorldSizeRatio() * 15f).padBottom(AppSettings.getWorldSizeRatio() * 25);
                dialog.getContentTable().add(label).width(AppSettings.getWorldSizeRatio() * 300f).row();
                dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio() * 5f);
                TextButton ok_btn = new TextButton("Yes", Assets.skin);
                ok_btn.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(ok_btn, true);
                TextButton cancel_btn = new TextButton("No", Assets.skin);
                cancel_btn.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
                dialog.button(cancel_btn, false);
                dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
                dialog.invalidateHierarchy();
                dialog.invalidate();
                dialog.layout();
                dialog.show(gameScreen.getStage());
                gameScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1);
            }
        });

        // Centered origins make the 0.8 scales below, and the press effect, shrink each button
        // around its middle.
        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, btnBack, btnUndo, btnSound, btnReset);
        btnBack.setScale(.8f);
        btnUndo.setScale(.8f);

        // The group is sized like the undo button, so the badge placed at its top-right corner
        // rides on the button when the table lays out the group as one cell.
        Group undoGroup = new Group();
        undoGroup.setSize(btnUndo.getWidth(), btnUndo.getHeight());
        undoCounter.setPosition(undoGroup.getWidth() - undoCounter.getWidth(), undoGroup.getHeight() - undoCounter.getHeight());
        undoGroup.addActor(btnUndo);
        undoGroup.addActor(undoCounter);

        btnSound.setScale(.8f);
        btnReset.setScale(.8f);

        Table buttonTable = new Table();
        buttonTable.add(btnBack);
        buttonTable.add(btnReset);
        buttonTable.add(undoGroup);
        buttonTable.add(btnSound);
        // The row is placed at the horizontal center of SCREEN_W, 125 world-size units from the
        // bottom.
        buttonTable.setPosition(AppSettings.SCREEN_W / 2f, AppSettings.getWorldSizeRatio() * 125);

        gameScreen.getStage().addActor(buttonTable);

    }

    private void showWatchVideoAdsDialog() {
        // Outside Android, or when no video ad is loaded, this returns without showing anything,
        // so the blocked undo click does nothing visible.
        if (Gdx.app.getType() != Application.ApplicationType.Android) return;
        if(!((CheckersGame) gameScreen.getGame()).getAndroidListener().isVideoAdsLoaded()) return;
        Dialog dialog = new Dialog("", Assets.skin, "dialog") {

            @Override
            public float getPrefWidth() {
                return AppSettings.getWorldPositionXRatio() * 300;
            }

            public float getPrefHeight() {
                return AppSettings.getWorldPositionYRatio() * 180;
            }

            protected void result(Object object) {
                // Ok only asks the Android listener to show the ad; this class receives extra
                // undos solely through setExtraUndo.
                if ((Boolean) object) {
                    ((CheckersGame) gameScreen.getGame()).getAndroidListener().showVideoAds();
                }
            }
        };

        dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 75f);
        dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40f);
        dialog.padTop(AppSettings.getWorldSizeRatio() * 5f)
                .padBottom(AppSettings.getWorldSizeRatio() * 30);


        Label label = new Label("Watch video ads and get\nthree extra undo !", Assets.skin);
        label.setAlignment(Align.center);

        dialog.getContentTable().add(label).align(Align.center).width(AppSettings.getWorldSizeRatio() * 280f).row();

        dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio() * 5f).padBottom(AppSettings.getWorldSizeRatio() * 5f);

        TextButton yesButton = new TextButton("Ok", Assets.skin);
        yesButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(yesButton, true);
        TextButton noButton = new TextButton("No", Assets.skin);
        noButton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(noButton, false);
        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        dialog.show(gameScreen.getStage());

    }

    /**
     * Only hides the badge; the undo counting keeps running.
     */
    public void disableUndoCounter() {
        undoCounter.setVisible(false);
    }

    /**
     * Clears the level allowance count; extraUndo is left as is while the badge shows the level
     * value.
     */
    public void resetUndoCounter() {
        undoCount = 0;
        if (Settings.level == Settings.Level.EXPERT) undoCounter.setLblCount(0);
        else if (Settings.level == Settings.Level.INTERMEDIATE) undoCounter.setLblCount(1);
        else undoCounter.setLblCount(3);
    }


    @Override
    public void setExtraUndo(int count) {
        extraUndo = count;
        undoCounter.setLblCount(count);
    }
}
