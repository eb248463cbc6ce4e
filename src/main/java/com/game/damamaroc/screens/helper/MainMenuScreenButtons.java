package com.game.damamaroc.screens.helper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.game.damamaroc.CheckersGame;
import com.game.damamaroc.Settings;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.managers.EffectManager;
import com.game.damamaroc.screens.GameScreen;
import com.game.damamaroc.screens.MainMenuScreen;
import com.game.damamaroc.screens.OptionScreen;
import com.dalrarel.mtx.scene2d.ui.ButtonLight;
import com.dalrarel.mtx.settings.AppSettings;
import com.dalrarel.mtx.utils.UtilsOrigin;

/**
 * 
 * The main menu screen buttons.
 *
 */
public class MainMenuScreenButtons {
	
	private MainMenuScreen mainMenuScreen;
	private ButtonLight btnOnePlayer;
	private ButtonLight btnTwoPlayer;
	private ButtonLight btnOptions;
	private ButtonLight btnFacebook;
	private ButtonLight btnTwitter;
	
	public MainMenuScreenButtons(MainMenuScreen mainMenuScreen) {
		this.mainMenuScreen = mainMenuScreen;
		// The buttons are built in the constructor, so the screen's stage must already exist.
		// Calling setUpButtons again replaces the button fields and adds a second table to the
		// stage.
		setUpButtons();
	}	

	/**
	 * Set up the main menu screen buttons 
	 */
	public void setUpButtons() {
		// The table is centred on base point (240, 320), scaled per axis. With an X ratio of 2 and
		// a Y ratio of 1.5, the centre lands at (480, 480).
		Table table = new Table();
		
		//Initialize button objects
		btnOnePlayer = new ButtonLight(252, 94, Assets.mOneplayer_button,true);
		// These base sizes match the cell sizes given below before scaling. The cells multiply
		// them by the world size ratio, so with a ratio of 1.5 a 252 by 94 button becomes 378 by
		// 141.
		btnTwoPlayer = new ButtonLight(252, 94,Assets.mTwoplayer_button,true);
		btnOptions = new ButtonLight(252, 94,Assets.mOptions_button,true);
		btnFacebook = new ButtonLight(56, 56,Assets.mFb_button,true);
		btnTwitter = new ButtonLight(56, 56,Assets.mTwitter_button,true);
		
		//Set the origin of the button center
		UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, btnOnePlayer, btnTwoPlayer, btnOptions,
				btnFacebook,btnTwitter);
		
		//Set up the button listeners
		setUpButtonListeners();
		
		//Add the buttons on the layout with scale of the screen
		table.add(btnOnePlayer).size(252*AppSettings.getWorldSizeRatio(), 94*AppSettings.getWorldSizeRatio())
			.pad(5*AppSettings.getWorldPositionXRatio()).colspan(2).row();
		// colspan(2) lets each wide button span both columns that the Facebook and Twitter row
		// creates below.
		table.add(btnTwoPlayer).size(252*AppSettings.getWorldSizeRatio(), 94*AppSettings.getWorldSizeRatio())
			.pad(5*AppSettings.getWorldPositionXRatio()).colspan(2).row();
		table.add(btnOptions).size(252*AppSettings.getWorldSizeRatio(), 94*AppSettings.getWorldSizeRatio())
			.pad(5*AppSettings.getWorldPositionXRatio()).colspan(2).padBottom(35*AppSettings.getWorldPositionXRatio()).row();
		
		//On Android we want to use social network buttons.  
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			// The social buttons are laid out only on Android. On other platforms they are still
			// built and given listeners but never added to the stage, so their handlers cannot be
			// reached. Those handlers cast the game to CheckersGame and call its Android listener.
			table.add(btnFacebook).size(56*AppSettings.getWorldSizeRatio(), 56*AppSettings.getWorldSizeRatio())
				.pad(5*AppSettings.getWorldPositionXRatio()).align(Align.right);
			// Facebook is right-aligned and Twitter left-aligned in their own cells, so the pair
			// sits together around the middle of the two columns.
			table.add(btnTwitter).size(56*AppSettings.getWorldSizeRatio(), 56*AppSettings.getWorldSizeRatio())
				.pad(5*AppSettings.getWorldPositionXRatio()).align(Align.left).row();
		}	
		
		//Set the table position
		table.setPosition(240*AppSettings.getWorldPositionXRatio(), 320*AppSettings.getWorldPositionYRatio(), Align.center);
		
		//Add the table to the stage
		mainMenuScreen.getStage().addActor(table);			
	}	
	
	/**
	 * Set up the buttons listener 
	 */
	private void setUpButtonListeners() {
		//One Player pressed
		btnOnePlayer.addListener(new ClickListener() {
			
			//While the button is pressed
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//Run the basic effect when the button is pressed
				EffectManager.runGeneralButtonEffect(btnOnePlayer);
				// Returning the superclass result keeps the ClickListener tracking this press. If
				// touchDown returned false, the release would not reach this listener and clicked
				// would never run.
				return super.touchDown(event, x, y, pointer, button);
			}
			
			//When button is released
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//Set the game type as One player
				Settings.gameType = Settings.GameType.ONE_PLAYER;
				//Create the instance of the game screen
				GameScreen gameScreen = new GameScreen(mainMenuScreen.getGame(), "GameScreen");
				//Switch to the game screen with a fade transition
				mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), gameScreen, Actions.fadeIn(0.5f), true);							
				//Play the sound click FX
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
			}				
		});	
		
		//Two Player pressed
		btnTwoPlayer.addListener(new ClickListener() {
			
			//While the button is pressed
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				//Run the basic effect when the button is pressed
				EffectManager.runGeneralButtonEffect(btnTwoPlayer);
				// As with the one player button, returning the superclass result is what lets
				// clicked fire on release.
				return super.touchDown(event, x, y, pointer, button);
			}
			
			//When button is released
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//Set the game type as Two player
				Settings.gameType = Settings.GameType.TWO_PLAYER;
				//Create the instance of the game screen
				GameScreen gameScreen = new GameScreen(mainMenuScreen.getGame(), "GameScreen");
				//Switch to the game screen with a fade transition
				mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), gameScreen, Actions.fadeIn(0.5f), true);							
				//Play the sound click FX
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
			}				
		});
		
		//Option button pressed
		btnOptions.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				EffectManager.runGeneralButtonEffect(btnOptions);
				return super.touchDown(event, x, y, pointer, button);
			}
			//When button is released
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//Create the instance of the option screen
				OptionScreen optionScreen = new OptionScreen(mainMenuScreen.getGame(), "OptionScreen");
				//Switch to the option screen with a fade transition
				mainMenuScreen.getGame().setScreenWithTransition(mainMenuScreen, Actions.fadeOut(0.5f), optionScreen,Actions.fadeIn(0.5f),true);								
				//Play the sound click FX
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
			}		
		});	
		
		//Facebook button pressed
		btnFacebook.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Opening Facebook goes only through the Android listener, so this handler relies
				// on the game being a CheckersGame.
				EffectManager.runGeneralButtonEffect(btnFacebook);
				return super.touchDown(event, x, y, pointer, button);
			}
			//When button is released
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//Open Facebook through the Android listener
				((CheckersGame) mainMenuScreen.getGame()).getAndroidListener().openFacebook();	
				//Play the sound click FX
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
			}		
		});	
		
		//Twitter button pressed
		btnTwitter.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				EffectManager.runGeneralButtonEffect(btnTwitter);
				return super.touchDown(event, x, y, pointer, button);
			}
			//When button is released
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//Open Twitter through the Android listener
				((CheckersGame) mainMenuScreen.getGame()).getAndroidListener().openTwitter();
				//Play the sound click FX
				mainMenuScreen.getGame().getMusicManager().getAudioManager().playSound(Assets.clickFx, 1f);
			}		
		});
	}	
}
