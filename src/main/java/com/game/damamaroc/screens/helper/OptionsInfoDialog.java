/*
 * Builds a full-screen help panel for the options screen that slides up from below the stage when
 * shown and back down when hidden. setUp runs once from the constructor and stacks five orange
 * titles, each over its wrapped help text, in a scrolling table. That table sits over an overlay
 * image inside a group that starts one stage height below view. showCreditDialog animates the
 * group to the origin and only then adds the close button, whose click calls hideCreditDialog to
 * remove the button, reverse the slide and detach the group.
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

public class OptionsInfoDialog {

	private static final String Mode = "Game Mode";
	private static final String Mode_Text = "\nStandard\n- a normal game which you can win\n by capturing all opponent's pieces\n or force the opponent to have\n no more legal moves.\n\nGiveaway\n- a reverse of the Standard mode\n where you need to give away\n all you pieces to win the game.";

	private static final String Board = "Board Size";
	private static final String Board_Text = "\n10 x 10\n- a board size that\n contains a total of 40 pieces.";

	private static final String Level = "Game Level";
	private static final String Level_Text = "\nEasy\n- the easiest difficulty.\n CPU thinking is faster and\n only three undos are allowed.\n\nNormal\n- a normal difficulty that is\n suitable for a relaxing yet enjoying game.\n Only one undo are allowed in this level.\n\nHard\n- CPU thinking is noticeably\n much longer, so be patient.\n No undo is allowed in this level.";

	private static final String Rule = "Game Rule";
	private static final String Rule_Text = "\nForce Jump\n- is an optional rule to make\n capture movement become mandatory\n (but not an optional in Giveaway mode).\n\nLong Move\n- is an optional rule to allow\n the promoted piece for making\n a long move & jump (flying king).\n\nBackward Jump\n- is an optional rule to allow\n normal piece capture backward.";

	private static final String Move = "First Move";
	private static final String Move_Text = "Choose who will make the first move.";

	private Group group;
	private Table table;
	private ButtonLight btnBack;
	/**
	 * Set true as soon as showCreditDialog starts and false as soon as hideCreditDialog starts,
	 * not when either slide finishes.
	 */
	boolean isCreditDialogShownUp;
	private final OptionScreen optionScreen;

	public OptionsInfoDialog(final OptionScreen optionScreen) {
		this.optionScreen = optionScreen;
		setUp();
	}

	private void setUp() {
		BitmapFont font = Assets.font;
		// This scales the font object held in Assets itself, so any other label that draws with
		// that same font is drawn at this scale too.
		font.getData().setScale(AppSettings.getWorldSizeRatio() * 0.9f);
		// With a null font colour the labels draw in the font's own colour, and the titles are
		// then tinted orange through the actor colour.
		Label.LabelStyle labelStyle = new Label.LabelStyle(font, null);

		Label mTitleMode = new Label(Mode, labelStyle);
		mTitleMode.setAlignment(Align.center);
		mTitleMode.setWrap(true);

		Label mTxtMode = new Label(Mode_Text, labelStyle);
		mTxtMode.setAlignment(Align.center);
		mTxtMode.setWrap(true);

		mTitleMode.setColor(Color.ORANGE);

		Label mTitleBoardSize = new Label(Board, labelStyle);
		mTitleBoardSize.setAlignment(Align.center);
		mTitleBoardSize.setWrap(true);

		Label mTxtBoardSize = new Label(Board_Text, labelStyle);
		mTxtBoardSize.setAlignment(Align.center);
		mTxtBoardSize.setWrap(true);

		mTitleBoardSize.setColor(Color.ORANGE);

		Label mTitleLevel = new Label(Level, labelStyle);
		mTitleLevel.setAlignment(Align.center);
		mTitleLevel.setWrap(true);

		Label mTxtLevel = new Label(Level_Text, labelStyle);
		mTxtLevel.setAlignment(Align.center);
		mTxtLevel.setWrap(true);

		mTitleLevel.setColor(Color.ORANGE);

		Label mTitleMove = new Label(Move, labelStyle);
		mTitleMove.setAlignment(Align.center);
		mTitleMove.setWrap(true);

		Label mTxtMove = new Label(Move_Text, labelStyle);
		mTxtMove.setAlignment(Align.center);
		mTxtMove.setWrap(true);

		mTitleMove.setColor(Color.ORANGE);

		Label mTitleRule = new Label(Rule, labelStyle);
		mTitleRule.setAlignment(Align.center);
		mTitleRule.setWrap(true);

		Label mTxtRule = new Label(Rule_Text, labelStyle);
		mTxtRule.setAlignment(Align.center);
		mTxtRule.setWrap(true);

		mTitleRule.setColor(Color.ORANGE);

		// Rows are added in the order mode, board, level, rule, move, not the order the labels
		// were built in. Each title gets 40 scaled units above and at its sides but only 5 below,
		// so with a ratio of 1 it sits 5 units over its text and 40 under the text before it.
		Table descTable = new Table();
		descTable.add(mTitleMode).pad(40 * AppSettings.getWorldSizeRatio())
				.padBottom(5 * AppSettings.getWorldSizeRatio())
				.row();
		descTable.add(mTxtMode).row();
		descTable.add(mTitleBoardSize).pad(40 * AppSettings.getWorldSizeRatio())
				.padBottom(5 * AppSettings.getWorldSizeRatio())
				.row();
		descTable.add(mTxtBoardSize).row();
		descTable.add(mTitleLevel).pad(40 * AppSettings.getWorldSizeRatio())
				.padBottom(5 * AppSettings.getWorldSizeRatio())
				.row();
		descTable.add(mTxtLevel).row();
		descTable.add(mTitleRule).pad(40 * AppSettings.getWorldSizeRatio())
				.padBottom(5 * AppSettings.getWorldSizeRatio())
				.row();
		descTable.add(mTxtRule).row();
		descTable.add(mTitleMove).pad(40 * AppSettings.getWorldSizeRatio())
				.padBottom(5 * AppSettings.getWorldSizeRatio())
				.row();
		// The last text gets 90 scaled units below it, so the column can scroll past the bottom
		// edge by that much.
		descTable.add(mTxtMove).padBottom(90 * AppSettings.getWorldSizeRatio()).row();

		// The pane scrolls only when the column is taller than the space it gets, and the outer
		// table fills the group so the pane takes the whole stage area.
		ScrollPane pane = new ScrollPane(descTable);
		table = new Table();
		table.setFillParent(true);
		table.add(pane).fill().expand();

		group = new Group();
		group.setSize(optionScreen.getStage().getWidth(), optionScreen.getStage().getHeight());
		// The group starts fully below view, for example at y = -1920 on a stage 1920 units tall,
		// which is the point the show slide starts from.
		group.setPosition(0, -group.getHeight());
		Image background = new Image(Assets.skin.getDrawable("overlay"));
		background.setSize(optionScreen.getStage().getWidth(), optionScreen.getStage().getHeight());
		group.addActor(background);
		group.addActor(table);


		// The close button is not put in the group, so it does not slide with the panel and is
		// added to the stage on its own.
		btnBack = new ButtonLight(36, 36, Assets.mCloseButton, true);
		// Places the button in the top-right corner, inset on both axes by 5 times the x position
		// ratio.
		btnBack.setPosition(
				optionScreen.getStage().getWidth() - btnBack.getWidth() - (AppSettings.getWorldPositionXRatio() * 5),
				optionScreen.getStage().getHeight() - btnBack.getHeight()
						- (AppSettings.getWorldPositionXRatio() * 5));
		btnBack.addListener(new ClickListener() {
			@Override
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
		// Adds the close button on its first act call and returns true, so this action ends at
		// once.
		Action afterAcion = new Action() {

			@Override
			public boolean act(float delta) {
				optionScreen.getStage().addActor(btnBack);
				return true;
			}
		};
		// Clearing first cancels a slide-out still running, so its removeActor step cannot detach
		// the group after it has been shown again.
		group.clearActions();
		// The after action waits for the group's other actions to end, so the button appears only
		// once the 0.3 second slide-in is done.
		group.addAction(Actions.sequence(Actions.moveTo(0, 0, .3f, Interpolation.fade), Actions.after(afterAcion)));
		optionScreen.getStage().addActor(group);
		isCreditDialogShownUp = true;
	}

	public void hideCreditDialog() {
		// The button goes at once so it cannot be clicked again while the panel slides away.
		btnBack.remove();
		group.clearActions();
		// After the slide the group is detached from the stage but kept in the field, so
		// showCreditDialog can add it again.
		group.addAction(Actions.sequence(Actions.moveTo(0, -group.getHeight(), .3f, Interpolation.fade), Actions.removeActor()));
		isCreditDialogShownUp = false;

	}

}
