/*
 * Builds the options screen: a root table of checkboxes, labels and nested rows, an info icon that
 * opens the credit dialog, and a menu button that returns to the main menu. Each checkbox starts
 * from a static Settings field and its click listener writes the choice straight back, so the
 * options screen and the rest of the game share state through Settings. The constructor builds
 * everything at once, so the screen's stage and game must already exist when it is created.
 * Changes are written to storage only when the menu button is clicked.
 */
package com.game.damamaroc.screens.helper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.damamaroc.CheckersGame;
import com.game.damamaroc.Settings;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.managers.EffectManager;
import com.game.damamaroc.screens.MainMenuScreen;
import com.game.damamaroc.screens.OptionScreen;
import com.dalrarel.mtx.scene2d.ui.ButtonLight;
import com.dalrarel.mtx.settings.AppSettings;
import com.dalrarel.mtx.utils.UtilsOrigin;

/**
 * 
 * Options screen buttons
 *
 */
public class OptionScreenButtons {
	
	/**
	 * Supplies the stage the table is added to and the game used for toasts, screen changes and
	 * sounds.
	 */
	private final OptionScreen optionScreen;
	/**
	 * Created at the start of setUpButtons, so it exists before the info icon listener can use it;
	 * calling setUpButtons again creates a new dialog and adds a second table to the stage.
	 */
	private CreditDialog credit;

	/**
	 * Constructor
	 * @param optionScreen the instance of the {@link OptionScreen} screen
	 */
	public OptionScreenButtons(OptionScreen optionScreen) {
		// Must be assigned before setUpButtons runs, because that method reads optionScreen to
		// build the dialog and reach the stage.
		this.optionScreen = optionScreen;
		setUpButtons();
	}	

	/**
	 * Set up the options buttons 
	 */
	public void setUpButtons() {
		
		//Create the instance of the credit dialog
		credit = new CreditDialog(optionScreen);
		
		// The root table is used as a two-column grid: checkboxes go in the right-aligned column
		// and their labels in the left-aligned one, while headings and nested tables span both
		// columns with colspan(2).
		Table table = new Table();
		
		// Check boxes
		final CheckBox chkStandard = new CheckBox("", Assets.skin);
		final CheckBox chkGiveaway = new CheckBox("", Assets.skin);
		final CheckBox chkEasy = new CheckBox("", Assets.skin);
		final CheckBox chkNormal = new CheckBox("", Assets.skin);
		final CheckBox chkHard = new CheckBox("", Assets.skin);
		final CheckBox chkForceJump = new CheckBox("", Assets.skin);
		final CheckBox chkLongMove = new CheckBox("", Assets.skin);
		final CheckBox chkBackwardMove= new CheckBox("", Assets.skin);
		
		//Standard checkbox
		chkStandard.setChecked(Settings.mode == Settings.Mode.STANDARD);
		// A CheckBox toggles itself on click before this listener runs, so clicking an already
		// checked Standard box unchecks it; setting it back to true keeps exactly one mode box
		// checked.
		chkStandard.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.mode = Settings.Mode.STANDARD;
				chkStandard.setChecked(true);
				chkGiveaway.setChecked(false);
			}
		});
		
		//Giveaway checkbox
		chkGiveaway.setChecked(Settings.mode == Settings.Mode.GIVEAWAY);
		chkGiveaway.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.mode = Settings.Mode.GIVEAWAY;
				chkGiveaway.setChecked(true);
				// Giveaway mode also forces Force Jump on, both in Settings and on its box;
				// switching back to Standard leaves Force Jump on.
				Settings.forceJump = true;
				chkForceJump.setChecked(true);
				chkStandard.setChecked(false);
			}
		});
		
		//Easy checkbox
		chkEasy.setChecked(Settings.level == Settings.Level.BEGINNER);
		// Easy, Normal and Hard behave as one radio group: each listener checks its own box and
		// clears the other two, so Settings.level and the boxes always agree.
		chkEasy.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.level = Settings.Level.BEGINNER;
				chkEasy.setChecked(true);
				chkNormal.setChecked(false);
				chkHard.setChecked(false);
			}
		});
		
		//Normal checkbox
		chkNormal.setChecked(Settings.level == Settings.Level.INTERMEDIATE);
		chkNormal.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.level = Settings.Level.INTERMEDIATE;
				chkNormal.setChecked(true);
				chkEasy.setChecked(false);
				chkHard.setChecked(false);
			}
		});
		
		//Hard checkbox
		chkHard.setChecked(Settings.level == Settings.Level.EXPERT);
		chkHard.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Settings.level = Settings.Level.EXPERT;
				chkHard.setChecked(true);
				chkNormal.setChecked(false);
				chkEasy.setChecked(false);
			}
		});
		
		//Force Jump checkbox
		chkForceJump.setChecked(Settings.forceJump);
		// In Giveaway mode a click that has already toggled the box off is undone by re-checking
		// it; the toast is shown only when running on Android.
		chkForceJump.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//In Giveaway mode the force jump is compulsory
				if (Settings.mode == Settings.Mode.GIVEAWAY){
					if (Gdx.app.getType() == Application.ApplicationType.Android){
						((CheckersGame)optionScreen.getGame()).getAndroidListener()
							.makeToast("Force Jump is compulsory in Giveaway mode.", 0);			
					}
					Settings.forceJump = true;
					chkForceJump.setChecked(true);					
				}
				else{
					// Reads the state after the box's own toggle, so Settings.forceJump ends up
					// equal to what the user now sees.
					Settings.forceJump = chkForceJump.isChecked();
				}
			}
		});
		
		//Long Move checkbox
		chkLongMove.setChecked(Settings.longMove);
		chkLongMove.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Settings.longMove simply mirrors the box after each click.
				Settings.longMove = chkLongMove.isChecked();
			}
		});
		
		//Backward Jump Move checkbox
		chkBackwardMove.setChecked(Settings.backwardMove);
		chkBackwardMove.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// One box drives two flags, so backwardMove and isPolishCheckers are always set to
				// the same value here.
				Settings.backwardMove = chkBackwardMove.isChecked();
				Settings.isPolishCheckers = chkBackwardMove.isChecked();
			}
		});
		
		// Toggle buttons
		final CheckBox chkPlayerFirst = new CheckBox("", Assets.skin);
		// The two turn boxes start as opposites of each other, so exactly one is checked from the
		// start.
		chkPlayerFirst.setChecked(Settings.playerFirst);
		final CheckBox chkAndroidFirst = new CheckBox("", Assets.skin);
		chkAndroidFirst.setChecked(!Settings.playerFirst);
		
		//Disable both buttons checkbox
		chkPlayerFirst.setDisabled(true);
		chkAndroidFirst.setDisabled(true);
		
		// Clicking the box that is already checked does nothing; otherwise both boxes flip.
		// Example: with playerFirst true, clicking the Android box toggles it on, sets playerFirst
		// to false and toggles the player box off.
		chkPlayerFirst.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (chkPlayerFirst.isChecked())
					return;
				chkPlayerFirst.toggle();
				Settings.playerFirst = chkPlayerFirst.isChecked();
				chkAndroidFirst.toggle();
			}
		});
		chkAndroidFirst.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (chkAndroidFirst.isChecked())
					return;
				chkAndroidFirst.toggle();				
				// Stores the inverse because this box means the Android side moves first.
				Settings.playerFirst = !chkAndroidFirst.isChecked();
				chkPlayerFirst.toggle();
			}
		});
		
		// Label style
		Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.font, null);
		
		//Create label
		Label labelOptions = new Label("OPTIONS  ", labelStyle);
		Label labelMode = new Label("Mode:", labelStyle);
		Label labelStandard = new Label("Standard", labelStyle);
		Label labelGiveaway = new Label("Giveaway", labelStyle);
		Label labelLevel = new Label("Level:", labelStyle);
		Label labelEasy = new Label("Easy", labelStyle);
		Label labelNormal = new Label("Normal", labelStyle);
		Label labelHard = new Label("Hard", labelStyle);
		Label labelFirstMove = new Label("First Move?", labelStyle);
		Label labelRule = new Label("Rule:", labelStyle);
		Label labelForceJump = new Label("Force Jump", labelStyle);
		Label labelLongMove = new Label("Long Move", labelStyle);
		Label labelBackwardMove= new Label("Backward Jump", labelStyle);
		
		labelOptions.setColor(Color.WHITE);
		labelMode.setColor(Color.WHITE);
		labelStandard.setColor(Color.WHITE);
		labelGiveaway.setColor(Color.WHITE);
		labelLevel.setColor(Color.WHITE);
		labelEasy.setColor(Color.WHITE);
		labelNormal.setColor(Color.WHITE);
		labelHard.setColor(Color.WHITE);
		labelFirstMove.setColor(Color.WHITE);
		labelForceJump.setColor(Color.WHITE);
		labelLongMove.setColor(Color.WHITE);
		labelBackwardMove.setColor(Color.WHITE);
		labelRule.setColor(Color.WHITE);
		
		// A small nested table keeps the title and the info icon side by side within one spanning
		// cell of the root grid.
		Table tblTitle = new Table();

		// Create a table with an information icon on the right side of the Options label. 		
		Image imgInformation = new Image(Assets.mInfoButton);
		// Clicking the info icon shows the credit dialog built at the start of this method.
		imgInformation.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//Show credit dialog
				credit.showCreditDialog();				
			}
		});
		
		//Add the title and credit button
		tblTitle.add(labelOptions);
		// The icon's width and height are scaled by the X and Y position ratios separately, while
		// padding uses the size ratio; with ratios of 1.5 and 2, the 32 by 32 icon becomes 48 by
		// 64.
		tblTitle.add(imgInformation).size(32*AppSettings.getWorldPositionXRatio(), 32*AppSettings.getWorldPositionYRatio());
		table.add(tblTitle).pad(5*AppSettings.getWorldSizeRatio()).colspan(2).row();

		table.add(labelMode).colspan(2).row();
		// Nesting the mode row in its own table lets its four cells sit on one line without
		// breaking the two-column layout of the root table.
		Table tblMode = new Table();
		
		//Create the table with standard and giveaway checkbox and label
		tblMode.add(chkStandard).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		tblMode.add(labelStandard).pad(5*AppSettings.getWorldSizeRatio()).align(Align.left);		
		tblMode.add(chkGiveaway).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		tblMode.add(labelGiveaway).pad(5*AppSettings.getWorldSizeRatio()).align(Align.left);		
		table.add(tblMode).colspan(2).row();
		
		table.add(labelLevel).colspan(2).padTop(15*AppSettings.getWorldSizeRatio()).row();
		// Same nesting as the mode row, holding six cells for the three level boxes and their
		// labels.
		Table tblLevel = new Table();
		
		//Create the table with easy, normal and hard checkbox and label
		tblLevel.add(chkEasy).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		tblLevel.add(labelEasy).pad(5*AppSettings.getWorldSizeRatio()).align(Align.left);
		tblLevel.add(chkNormal).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		tblLevel.add(labelNormal).pad(5*AppSettings.getWorldSizeRatio()).align(Align.left);		
		tblLevel.add(chkHard).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		tblLevel.add(labelHard).pad(5*AppSettings.getWorldSizeRatio()).align(Align.left);		
		table.add(tblLevel).colspan(2).row();
			
		table.add(labelRule).colspan(2).padTop(15*AppSettings.getWorldSizeRatio()).row();
		
		//Add the rule selection rows (force jump, long move and backward move)
		table.add(chkForceJump).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		table.add(labelForceJump).pad(5*AppSettings.getWorldSizeRatio()).align(Align.left).row();
		table.add(chkLongMove).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		table.add(labelLongMove).pad(5*AppSettings.getWorldSizeRatio()).align(Align.left).row();
		// The extra bottom padding of 15 scaled units separates the rules block from the
		// first-move section that follows.
		table.add(chkBackwardMove).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).padTop(5*AppSettings.getWorldSizeRatio())
			.padLeft(5*AppSettings.getWorldSizeRatio()).padRight(5*AppSettings.getWorldSizeRatio())
			.padBottom(15*AppSettings.getWorldSizeRatio()).align(Align.right);
		table.add(labelBackwardMove).pad(5*AppSettings.getWorldSizeRatio()).padBottom(15*AppSettings.getWorldSizeRatio())
			.align(Align.left).row();

		table.add(labelFirstMove).colspan(2).row();
		// The turn row places the player box, the player image, the Android image and the Android
		// box in that order, so each box sits beside its own image.
		Table tblTurn = new Table();
		
		//Create the player or android move section
		tblTurn.add(chkPlayerFirst).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		Image imgPlayerFirst = new Image(Assets.playerFirst);
		Image imgAndroidFirst = new Image(Assets.androidFirst);
		tblTurn.add(imgPlayerFirst).size(64*AppSettings.getWorldPositionXRatio(), 64*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.left);
		tblTurn.add(imgAndroidFirst).size(64*AppSettings.getWorldPositionXRatio(), 64*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.right);
		tblTurn.add(chkAndroidFirst).size(36*AppSettings.getWorldPositionXRatio(), 36*AppSettings.getWorldPositionYRatio()).pad(5*AppSettings.getWorldSizeRatio())
			.align(Align.left).row();		
		table.add(tblTurn).colspan(2).row();
		
		//Create menu button
		final ButtonLight btnMenu = new ButtonLight(150,56,Assets.mMenu_button,true);
		UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, btnMenu);
		btnMenu.addListener(new ClickListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//Run the basic effect when the button is pressed
				EffectManager.runGeneralButtonEffect(btnMenu);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			//When button is released				
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//save the game settings when leaving the option screen
				Settings.save();
				//Create the instance of the main menu screen
				MainMenuScreen mainMenuScreen = new MainMenuScreen(optionScreen.getGame(), "MainMenu");
				// A zero-length fade makes the new main menu stage transparent at once, so the
				// fadeIn in the transition starts from invisible.
				mainMenuScreen.getStage().addAction(Actions.fadeOut(0.0f));
				//Switch to the main menu screen with a fade transition
				optionScreen.getGame().setScreenWithTransition(optionScreen, Actions.fadeOut(0.5f), mainMenuScreen, Actions.fadeIn(0.5f), true);											
				//Play the sound click FX
				optionScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
			}				
		});
		
		// The menu button spans both columns and is centered under the grid.
		table.add(btnMenu).pad(10*AppSettings.getWorldSizeRatio()).colspan(2).center();

		//Set the table position in the center
		table.setPosition(240*AppSettings.getWorldPositionXRatio(), 410*AppSettings.getWorldPositionYRatio(), Align.center);
		
		//Add the table in the stage
		optionScreen.getStage().addActor(table);		
	}	
}
