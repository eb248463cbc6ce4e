/*
 * Builds the game scene and serves as its GameListener. setUpWorld puts a World holding one
 * WorldGameLayer on the stage, and thinking state, undo and the reset update are forwarded to that
 * layer. showDialog builds an end-of-match or leave prompt from the DialogType. Its answer either
 * resets the undo counter and restarts the board, or fades back to a new main menu screen.
 * isDialogOpened tracks whether such a prompt is waiting for an answer.
 */
package com.game.damamaroc.managers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.game.damamaroc.CheckersGame;
import com.game.damamaroc.DialogType;
import com.game.damamaroc.Move;
import com.game.damamaroc.PieceSprite;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.interfaces.GameListener;
import com.game.damamaroc.models.EmojiAnimator;
import com.game.damamaroc.screens.GameScreen;
import com.game.damamaroc.screens.MainMenuScreen;
import com.game.damamaroc.world.World;
import com.game.damamaroc.world.WorldGameLayer;
import com.dalrarel.mtx.game.AbstractGameManager;
import com.dalrarel.mtx.interfaces.IGameManager;
import com.dalrarel.mtx.screen.AbstractScreen;
import com.dalrarel.mtx.settings.AppSettings;

public class GameManager extends AbstractGameManager implements IGameManager, GameListener {

    //ENTITY
    private WorldGameLayer gameWorld;
    private World world;
    /**
     * Set true as soon as showDialog starts building a dialog, and set false only in that dialog's
     * result handler.
     */
    public boolean isDialogOpened;


    //INITIAL GAME MANAGER
    public GameManager(Stage stage, GameScreen screen) {
        // setUpWorld adds to getStage(), so it is called only after the superclass constructor has
        // run.
        super(stage, screen);

        //World creation
        setUpWorld();

    }



    //SETUP DATA
    @Override
    public void setUpData() {

    }

    //Create world
    @Override
    public void setUpWorld() {
        //Instance the world
        world = new World(this, 0,0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);

        //Create the main layer and add it to the world
        gameWorld = new WorldGameLayer(this, 0,0,AppSettings.SCREEN_W,Gdx.graphics.getHeight());
        // The layer is a child of world, so it moves and draws with it, and only world is added to
        // the stage. The layer's height comes from Gdx.graphics.getHeight(), while world uses
        // AppSettings.SCREEN_H.
        world.addActor(gameWorld);

        //Add world to the stage
        getStage().addActor(world);
    }

    @Override
    public void setUpPreManagers() {

    }

    @Override
    public void setUpPostManagers() {

    }


    @Override
    public void update(float dt) {

    }

    @Override
    public void startLevel(int level) {

    }

    @Override
    public void saveGame() {

    }

    @Override
    public void checkGameCondition() {

    }

    @Override
    public boolean isThinking() {
        // gameWorld is assigned by setUpWorld during construction, so this and the other
        // forwarding methods rely on the constructor having finished.
        return gameWorld.isThinking();
    }

    @Override
    public void updatePieceSpriteAfterMove(PieceSprite pieceSprite, int targetX, int targetY) {

    }

    @Override
    public void updatePieceSpriteAfterUndo(PieceSprite pieceSprite, int targetX, int targetY) {

    }

    @Override
    public void updatePieceSpriteAfterSeized(PieceSprite pieceSprite, int targetX, int targetY) {

    }

    @Override
    public void updatePieceSpriteAfterReset() {
        gameWorld.updatePieceSpriteAfterReset();
    }

    @Override
    public boolean undo() {
        return gameWorld.undo();
    }

    @Override
    public void addAnimation(Image animation) {

    }

    @Override
    public void cpuMove(Move move) {

    }

    @Override
    public void showDialog(final DialogType dialogType) {

        //Result sent by the positive choice
        Boolean cancel = true;

        //opened dialog
        isDialogOpened = true;

        //
        Label cmd = new Label("Do you want to\n abandon current match?", Assets.skin);
        //Set animation
        EmojiAnimator emo;
        // Each listed type chooses an emoji and replaces the text. Types that reach default, such
        // as LEFT and DISCONNECT, keep the abandon question and get no emoji.
        switch (dialogType){
            case YOU_WIN:
                emo = new EmojiAnimator(Assets.winEmoji);
                cmd.setText("You Win!\nDo you want to rematch?");
                break;
            case YOU_LOSE:
                emo = new EmojiAnimator(Assets.loseEmoji);
                cmd.setText("You Lose!\n Do you want to rematch?");
                break;
            case PLAYER1_WIN:
                emo = new EmojiAnimator(Assets.winEmoji);
                cmd.setText("Player 1 Win!\nDo you want to rematch?");
                break;
            case PLAYER2_WIN:
                emo = new EmojiAnimator(Assets.winEmoji);
                cmd.setText("Player 2 Win!\nDo you want to rematch?");
                break;
            case ABANDON:
                emo = new EmojiAnimator(Assets.loseEmoji);
                cmd.setText("Not enough player!\nLeaving the match.");
                break;
            default:
                // A null emoji makes the content table skip the emoji row, leaving only the text.
                emo = null;
                break;
        }
        //Set label properties
        cmd.setWrap(true);
        cmd.setFontScale(AppSettings.getWorldSizeRatio());
        cmd.setAlignment(Align.center);

        //Create dialog
        final Dialog dialog = new Dialog("", Assets.skin, "dialog") {
            public float getPrefWidth() {
                // The preferred size scales a 360×240 base by the world position ratios; with an X
                // ratio of 1.5 the width is 540.
                return AppSettings.getWorldPositionXRatio() * 360f;
            }

            public float getPrefHeight() {
                return AppSettings.getWorldPositionYRatio() * 240f;
            }

            //If the user presses a button then this will result in true or false
            protected void result(Object object) {
                // The flag is cleared before either branch, so it is already false while the reset
                // timer or screen transition is still pending.
                isDialogOpened = false;
                // object is the Boolean bound to the clicked button or pressed key. It is true
                // only from Yes, or from Enter on the rematch types.
                if ((Boolean) object) {
                    ((GameScreen) getScreen()).resetUndoCounter();
                    //Delay executing so the transition look more smooth
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            // Runs 0.3 s after the answer; the undo counter was already reset at
                            // once above.
                            updatePieceSpriteAfterReset();
                        }
                    }, .3f);


                } else {
                    //Disable all stage touches; the next screen re-enables them

                    //Disable the stage
                    getStage().getRoot().setTouchable(Touchable.disabled);

                    //Go back to the previous screen (we have to create a new Screen object)
                    AbstractScreen mainMenuScreen = new MainMenuScreen(getScreen().getGame(), "MainMenu");
                    // The new menu's stage starts fully transparent, so the fade-in below rises
                    // from zero instead of popping in.
                    mainMenuScreen.getStage().addAction(Actions.fadeOut(0f));

                    //Make the transition
                    AlphaAction fadeOutAction = Actions.fadeOut(0.5f);

                    // The current screen fades out and the menu fades in, taking 0.5 s each.
                    AlphaAction fadeInAction = Actions.fadeIn(0.5f);

                    //Call the main menu
                    getScreen().getGame().setScreenWithTransition(getScreen(), fadeOutAction, mainMenuScreen, fadeInAction, true);

                    //Show ad...
                    if(Gdx.app.getType() == Application.ApplicationType.Android){
                        ((CheckersGame) getScreen().getGame()).getAndroidListener().showInterstitial(1);
                    }

                }
            }
        };

        //Set dialog button properties
        dialog.getButtonTable().defaults().width(AppSettings.getWorldPositionXRatio() * 75f);
        // The default button cell size is 75×40 scaled by the X and Y ratios, for example 150×80
        // when both ratios are 2.
        dialog.getButtonTable().defaults().height(AppSettings.getWorldPositionYRatio() * 40f);
        dialog.padTop(AppSettings.getWorldSizeRatio()*20f).padBottom(AppSettings.getWorldSizeRatio()*20f);

        //Set the cmd label properties
        if(emo != null)dialog.getContentTable().add(emo).size(AppSettings.getWorldSizeRatio() * 72f, AppSettings.getWorldSizeRatio() * 72f).row();
        // The text column is fixed at 300 scaled by the size ratio, and with wrapping on the label
        // breaks lines inside it. The optional emoji row above it is a 72-unit square on the same
        // scale.
        dialog.getContentTable().add(cmd).width(AppSettings.getWorldSizeRatio() * 300f).row();

        //Set the button table padding
        dialog.getButtonTable().padTop(AppSettings.getWorldSizeRatio()*5f).padBottom(AppSettings.getWorldSizeRatio()*10f);

        //Add play again button
        TextButton button1 = new TextButton("Yes", Assets.skin);
        button1.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        // cancel still holds true here, so Yes sends true, and the Boolean bound now does not
        // change when cancel is reassigned below. The LEFT, ABANDON and DISCONNECT types get no
        // Yes button.
        if(dialogType != DialogType.LEFT && dialogType != DialogType.ABANDON && dialogType != DialogType.DISCONNECT)dialog.button(button1, cancel); //sends "true" as result

        //Add exit button
        TextButton button2 = new TextButton("No", Assets.skin);
        // Those same types relabel the single button Ok; it still sends false, and so does Enter.
        if(dialogType == DialogType.LEFT || dialogType == DialogType.ABANDON || dialogType == DialogType.DISCONNECT){button2 = new TextButton("Ok", Assets.skin); cancel = false;}
        button2.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        // This button is added after any Yes button, so it sits to its right. On the single-button
        // types it is the only button left.
        dialog.button(button2, false); //sends "false" as result

        //Add listeners for enter and escape
        dialog.key(Input.Keys.ENTER, cancel).key(Input.Keys.ESCAPE, false);

        // Invalidating and laying out now makes the tables measure the overridden preferred size
        // and the scaled cells before show places the dialog.
        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        // show adds the dialog to the stage. A bound button or key then calls result, and the
        // dialog hides itself.
        dialog.show(getStage());
    }
}
