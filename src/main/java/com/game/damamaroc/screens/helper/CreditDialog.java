/*
 * Builds a full-screen help panel for the option screen that describes game mode, board size,
 * level, rules and first move, and slides it up from below the stage. setUp runs once from the
 * constructor. It lays five title and text label pairs into a table inside a scroll pane, and
 * places that over an "overlay" image in a group parked one stage height below the visible area.
 * showCreditDialog animates the group to the origin and only then adds the close button to the
 * stage. hideCreditDialog removes the button at once, slides the group back down and detaches it.
 */
package com.game.damamaroc.screens.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.screens.OptionScreen;
import com.dalrarel.mtx.scene2d.ui.ButtonLight;
import com.dalrarel.mtx.settings.AppSettings;

/**
 * Display information about the game
 */
public class CreditDialog {

    /**
     * Section titles, each drawn in orange above its text block.
     */
    private static final String Mode = "Game Mode";
    private static final String Board = "Board Size";
    private static final String Level = "Game Level";
    private static final String Rule = "Game Rule";
    private static final String Move = "First Move";
    /**
     * Each body text starts with "\n" to leave a blank line under its title, and its line breaks
     * are placed by hand.
     */
    private static final String Mode_Text = "\nStandard\n- a normal game which you can win\n by capturing all opponent's pieces\n or force the opponent to have\n no more legal moves.\n\nGiveaway\n- a reverse of the Standard mode\n where you need to give away\n all you pieces to win the game.";
    private static final String Board_Text = "\n8 x 8\n- a normal board size that\n contains a total of 24 pieces ";
    private static final String Level_Text =
            "\nEasy\n- the easiest difficulty.\n CPU thinking is faster and" +
                    "\n only three undos are allowed.\n\n" +
                    "Normal\n- a normal difficulty that is" +
                    "\n suitable for a relaxing yet enjoying game." +
                    "\n Only one undo are allowed in this level.\n\n" +
                    "Hard\n- CPU thinking is noticeably" +
                    "\n much longer, so be patient." +
                    "\n No undo is allowed in this level.";
    private static final String Rule_Text =
            "\nForce Jump\n- is an optional rule to make" +
                    "\n capture movement become mandatory" +
                    "\n (but not an optional in Giveaway mode).\n\n" +
                    "Long Move\n- is an optional rule to allow" +
                    "\n the promoted piece for making" +
                    "\n a long move & jump (flying king).\n\n" +
                    "Backward Jump\n- is an optional rule to allow" +
                    "\n normal piece capture backward.";
    private static final String Move_Text = "Choose who will make the first move.";
    /**
     * Holds the overlay image and the table, so one move action slides both together.
     */
    private Group group;
    private Table table;
    private ButtonLight btnBack;
    /**
     * Set by showCreditDialog and cleared by hideCreditDialog, so it reflects whichever of the two
     * ran last, not whether the animation has finished.
     */
    boolean isCreditDialogShownUp;
    /**
     * Its stage gives the sizes used in setUp and receives the group and close button, so it must
     * already have a stage when this dialog is built.
     */
    private OptionScreen optionScreen;

    public CreditDialog(OptionScreen screen) {
        optionScreen = screen;
        setUp();

    }

    private void setUp() {

        BitmapFont defaultFont = Assets.font;
        // The scale is written into the shared Assets.font data, so it also applies wherever that
        // font object is drawn after this call.
        defaultFont.getData().setScale(AppSettings.getWorldSizeRatio() * .9f);
        // With a null font color, the text takes the label's own color, which is how setColor
        // turns the titles orange.
        Label.LabelStyle labelStyle = new Label.LabelStyle(defaultFont, null);

        Label titleMode = new Label(Mode, labelStyle);
        titleMode.setAlignment(Align.center);
        titleMode.setWrap(true);

        Label textMode = new Label(Mode_Text, labelStyle);
        textMode.setAlignment(Align.center);
        textMode.setWrap(true);

        titleMode.setColor(Color.ORANGE);

        Label titleBoard = new Label(Board, labelStyle);
        titleBoard.setAlignment(Align.center);
        titleBoard.setWrap(true);

        Label textBoard = new Label(Board_Text, labelStyle);
        textBoard.setAlignment(Align.center);
        textBoard.setWrap(true);

        titleBoard.setColor(Color.ORANGE);

        Label titleLevel = new Label(Level, labelStyle);
        titleLevel.setAlignment(Align.center);
        titleLevel.setWrap(true);

        Label textLevel = new Label(Level_Text, labelStyle);
        textLevel.setAlignment(Align.center);
        textLevel.setWrap(true);

        titleLevel.setColor(Color.ORANGE);

        Label titleMove = new Label(Move, labelStyle);
        titleMove.setAlignment(Align.center);
        titleMove.setWrap(true);

        Label textMove = new Label(Move_Text, labelStyle);
        textMove.setAlignment(Align.center);
        textMove.setWrap(true);

        titleMove.setColor(Color.ORANGE);

        Label titleRule = new Label(Rule, labelStyle);
        titleRule.setAlignment(Align.center);
        titleRule.setWrap(true);

        Label textRule = new Label(Rule_Text, labelStyle);
        textRule.setAlignment(Align.center);
        textRule.setWrap(true);

        titleRule.setColor(Color.ORANGE);

        Table dialogTable = new Table();
        // pad sets 40 on every side, then padBottom lowers only the bottom to 5, so each title
        // sits close to its own text but far from the previous section; with a world size ratio of
        // 1 that is 40 above and 5 below.
        dialogTable.add(titleMode).pad(AppSettings.getWorldSizeRatio() * 40)
                .padBottom(AppSettings.getWorldSizeRatio() * 5).row();
        dialogTable.add(textMode).row();

        dialogTable.add(titleBoard).pad(AppSettings.getWorldSizeRatio() * 40)
                .padBottom(AppSettings.getWorldSizeRatio() * 5).row();
        dialogTable.add(textBoard).row();

        dialogTable.add(titleLevel).pad(AppSettings.getWorldSizeRatio() * 40)
                .padBottom(AppSettings.getWorldSizeRatio() * 5).row();
        dialogTable.add(textLevel).row();

        // The Rule section goes in before First Move, so the screen order is Mode, Board, Level,
        // Rule, First Move.
        dialogTable.add(titleRule).pad(AppSettings.getWorldSizeRatio() * 40)
                .padBottom(AppSettings.getWorldSizeRatio() * 5).row();
        dialogTable.add(textRule).row();

        dialogTable.add(titleMove).pad(AppSettings.getWorldSizeRatio() * 40)
                .padBottom(AppSettings.getWorldSizeRatio() * 5).row();
        // The extra 90 below the last text leaves room under the final section when scrolled to
        // the end.
        dialogTable.add(textMove).padBottom(AppSettings.getWorldSizeRatio() * 90).row();

        // The pane lets the content, which is taller than the stage, be dragged vertically.
        ScrollPane scrollPane = new ScrollPane(dialogTable);

        table = new Table();
        // fillParent makes the table take the group's size, and fill().expand() stretches the
        // scroll pane over all of it.
        table.setFillParent(true);
        table.add(scrollPane).fill().expand();

        group = new Group();
        group.setSize(optionScreen.getStage().getWidth(), optionScreen.getStage().getHeight());
        // The panel starts exactly one height below the origin, fully off-screen, which is where
        // hideCreditDialog also sends it.
        group.setPosition(0f, -group.getHeight());

        // Added before the table, so the overlay is drawn behind the text.
        Image image = new Image(Assets.skin.getDrawable("overlay"));
        image.setSize(optionScreen.getStage().getWidth(), optionScreen.getStage().getHeight());

        group.addActor(image);
        group.addActor(table);

        // The button is never added to the group, so it does not slide; it is placed in the
        // stage's top-right corner, inset by 5 times the X ratio on both axes.
        btnBack = new ButtonLight(36f, 36f, Assets.mCloseButton, true);
        btnBack.setPosition(
                optionScreen.getStage().getWidth() - btnBack.getWidth() -
                        AppSettings.getWorldPositionXRatio() * 5,
                optionScreen.getStage().getHeight() - btnBack.getHeight() -
                        AppSettings.getWorldPositionXRatio() * 5);

        btnBack.addListener(new ClickListener() {

            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideCreditDialog();
            }
        });

    }

    public void showCreditDialog() {
        // Returning true ends the action after its first act call, so the button is added to the
        // stage exactly once per show.
        Action action = new Action() {
            @Override
            public boolean act(float delta) {
                optionScreen.getStage().addActor(btnBack);
                return true;
            }
        };

        // show credit table and add back button
        group.clearActions();
        group.addAction(
                Actions.sequence(Actions.moveTo(0f, 0f, .3f, Interpolation.fade),
                        Actions.after(action)));
        // Adding the group again puts it on top of the stage actors, while the button, added later
        // by the action, ends up above the group.
        optionScreen.getStage().addActor(group);
        isCreditDialogShownUp = true;

    }

    /**
     * Clear credit dialog and back button
     */
    public void hideCreditDialog() {

        // The button goes immediately, before the slide, so it cannot be clicked again during the
        // hide animation.
        btnBack.remove();
        group.clearActions();
        // After sliding back to its start position, the group is detached from the stage;
        // showCreditDialog re-adds it.
        group.addAction(Actions.sequence(Actions.moveTo(0f, -group.getHeight(), 0.3f,
                Interpolation.fade), Actions.removeActor()));
        isCreditDialogShownUp = false;
    }
}
