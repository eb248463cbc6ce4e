/*
 * Loads the game's images, atlas regions, sprite-sheet grids, animations, bitmap font, UI skin and
 * sounds into public static fields that other classes read directly. loadAll first clears the
 * cached skin and atlas. It then runs loadImages, loadButtons, loadFonts, loadAnimations, loadSkin
 * and loadSoundsAndMusics in that order. getAtlas reads the atlas on first use and reuses it, so
 * the first getAtlas call after each loadAll builds a fresh atlas. Each static field stays null
 * until the loader that assigns it has run.
 */
package com.game.damamaroc.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.dalrarel.mtx.asset.AbstractAssets;
import com.dalrarel.mtx.interfaces.IAssets;
import com.dalrarel.mtx.settings.AppSettings;

public class Assets extends AbstractAssets implements IAssets
{
    /**
     * Internal path of the packed atlas that getAtlas reads. Every findRegion name used below must
     * exist in it, because findRegion returns null for an unknown name and the chained calls would
     * then fail.
     */
    static final String FILE_IMAGE_ATLAS = "gfx/atlas.pack";
    private static final String FILE_UI_SKIN = "skin/uiskin.json";

    //MENU BACKGROUND IMAGE
    public static TextureRegion mMainmenu;
    public static TextureRegion mOptions;
    public static TextureRegion mGameboard_8;
    public static TextureRegion mTipImage;

    //GAMEPLAY BACKGROUND IMAGE
    public static TextureRegion mGameboard_9;

    //BUTTONS
    public static TextureRegion mOneplayer_button;
    public static TextureRegion mTwoplayer_button;
    public static TextureRegion mOptions_button;
    public static TextureRegion mFb_button;
    public static TextureRegion mTwitter_button;
    public static TextureRegion mStart_button;
    public static TextureRegion mMenu_button;

    //CURSOR
    public static TextureRegion[][] player_back;
    /**
     * These grids come from TextureRegion.split and are indexed [row][column]. player_back uses
     * 100×100 tiles and players uses 64×64 tiles.
     */
    public static TextureRegion[][] players;

    //BOARD
    public static TextureRegion board_true;
    public static TextureRegion[][] piece_red;
    public static TextureRegion[][] piece_green;

    //WHO FIRST
    public static TextureRegion playerFirst;
    public static TextureRegion androidFirst;


    //ANIMATION
    public static Animation<TextureRegion> loseEmoji;
    public static Animation<TextureRegion> winEmoji;
    public static Animation<TextureRegion> promotion;

    //SOUND BUTTON
    public static TextureRegion mSoundOn;
    public static TextureRegion mSoundOff;

    //INFO BUTTON
    public static TextureRegion mInfoButton;

    //CLOSE BUTTON
    public static TextureRegion mCloseButton;

    //UNDO COUNTER
    public static TextureRegion mUndoCounterBack;

    //BUTTON
    public static TextureRegion mBack;
    public static TextureRegion mUndo;
    public static TextureRegion mReset;

    //LABEL
    public static BitmapFont font;

    //SKIN
    public static Skin skin;

    //IMAGE ATLAS
    public static TextureAtlas imageAtlas;

    //SOUNDS
    public static Sound moveFx;
    public static Sound clickFx;
    public static Sound chatFx;
    public static Sound bgFx;

    //-----------------------------------------------------SUPPORT METHODS-----------------------------------------------------//
    public static Texture loadTexture (String file) {
        // Reads the file from the internal asset directory and makes a new Texture on every call;
        // nothing here caches it.
        return new Texture(Gdx.files.internal(file));
    }
    //-----------------------------------------------------SUPPORT METHODS-----------------------------------------------------//


    //GET ATLAS - create a new instance if necessary
    public static TextureAtlas getAtlas() {
        // The atlas file is read only when the field is null, which is at first use and again
        // after relaseResources.
        if (imageAtlas == null)
            imageAtlas =  new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
        return imageAtlas;
    }


    //GET SKIN - create a new instance if necessary
    @Override
    public Skin getSkin() {
        // loadSkin configures default-font only when it is the one that builds the skin. A skin
        // first built here therefore keeps that font's default filter and scale until loadAll
        // clears and rebuilds it.
        if (skin == null) {
            FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
            skin = new Skin(skinFile);
        }

        return skin;
    }


    @Override
    public void loadTextureAtlas() {}


    //LOAD ALL ASSETS
    @Override
    public void loadAll() {
        //Release resources
        relaseResources();
        //Images
        loadImages();
        //Buttons
        loadButtons();
        //Fonts
        loadFonts();
        //Animations
        loadAnimations();
        //Skins
        loadSkin();
        //Sounds and musics
        loadSoundsAndMusics();
    }


    //Drop the cached skin and atlas so they are created again
    private static void relaseResources() {
        // Nulling both fields makes the next getAtlas and loadSkin read their files again; the
        // previous instances are only dropped from these fields.
        skin = null;
        imageAtlas = null;
    }


    //LOAD IMAGES
    @Override
    public void loadImages() {
        //Menu
        mMainmenu = new TextureRegion(loadTexture("gfx/main-menu.jpg"),0,0,1440,2704);
        // Each background region takes a fixed width×height from the top-left of its own new
        // texture, for example 480×800 starting at (0,0).
        mOptions = new TextureRegion(loadTexture("gfx/options.jpg"),0,0,480,800);
        mGameboard_8 = new TextureRegion(loadTexture("gfx/board-8.jpg"),0,0,480,800);

        // Linear filtering smooths these backgrounds when they are drawn at other than pixel size.
        mMainmenu.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mOptions.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mGameboard_8.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }


    // LOAD Buttons
    public void loadButtons() {

        // BUTTONS
        mOneplayer_button = getAtlas().findRegion("one-player-button");
        mTwoplayer_button = getAtlas().findRegion("two-player-button");
        mOptions_button = getAtlas().findRegion("options-button");
        mFb_button = getAtlas().findRegion("small-button-facebook");
        mTwitter_button = getAtlas().findRegion("small-button-twitter");
        mStart_button = getAtlas().findRegion("start-button");
        mMenu_button = getAtlas().findRegion("menu-button");

        //GAME
        mTipImage = getAtlas().findRegion("tip");
        mUndoCounterBack = getAtlas().findRegion("count-back");

        mBack = getAtlas().findRegion("misc-back");
        mUndo = getAtlas().findRegion("misc-undo");
        mReset = getAtlas().findRegion("misc-reset");
        // split cuts the region into as many 64×64 tiles as fit. A 128×64 region gives one row of
        // two tiles, so [0][0] is the left tile and [0][1] the right.
        TextureRegion[][] tmp = getAtlas().findRegion("misc-sound").split(64,64);
        mSoundOn = tmp[0][0];
        mSoundOff = tmp[0][1];

        // A 96×96 sheet, for example, would yield a 2×2 array of 48×48 pieces; pixels beyond a
        // whole tile are left out.
        piece_green = getAtlas().findRegion("piece_green").split(48,48);
        piece_red = getAtlas().findRegion("piece_red").split(48,48);
        // This 80×80 region comes from its own texture file rather than the atlas, so it gets its
        // own filter setting on the next line.
        board_true = new TextureRegion(loadTexture("gfx/100.png"),0,0,80,80);
        board_true.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        TextureRegion[][] who_first = getAtlas().findRegion("who-first-two").split(64,64);
        playerFirst = who_first[0][0];
        androidFirst = who_first[0][1];

        //INFO BUTTON
        mInfoButton = getAtlas().findRegion("info-button");

        //INFO WINDOW
        mCloseButton = getAtlas().findRegion("close");

        player_back = getAtlas().findRegion("player-back").split(100,100);
        players = getAtlas().findRegion("players").split(64,64);
    }

    //LOAD FONTS
    @Override
    public void loadFonts() {
        // The false argument leaves glyphs unflipped, matching libGDX's y-up drawing.
        font = new BitmapFont(Gdx.files.internal("font/JackStory.fnt"),false);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    //LOAD ANIMATIONS
    @Override
    public void loadAnimations() {

        //win
        TextureRegion win = getAtlas().findRegion("win");
        TextureRegion[] win_animator = new TextureRegion[3];
        // Frames are equal slices across the strip. A 300-pixel-wide region gives 100-pixel frames
        // at x = 0, 100 and 200, and integer division drops any leftover columns at the right.
        for(int i = 0; i < 3; i++)
            win_animator[i] = new TextureRegion(win, (win.getRegionWidth()/3)*i, 0, win.getRegionWidth()/3, win.getRegionHeight());
        // At 0.4 s per frame with ping-pong looping, the frames play 0,1,2,1,0,1… for as long as
        // the animation is drawn.
        winEmoji = new Animation<>(0.4f, win_animator);
        winEmoji.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        //lose
        TextureRegion lose = getAtlas().findRegion("lose");
        TextureRegion[] lose_animator = new TextureRegion[6];
        for(int i =0; i<6; i++)
            lose_animator[i] = new TextureRegion(lose,(lose.getRegionWidth()/6)*i,0,lose.getRegionWidth()/6, lose.getRegionHeight());
        // The same slicing gives six frames, shown 0.3 s each and also ping-ponged.
        loseEmoji = new Animation<>(0.3f, lose_animator);
        loseEmoji.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        //promotion
        TextureRegion promo = getAtlas().findRegion("promotion");
        TextureRegion[] promo_animator = new TextureRegion[9];
        for(int i =0; i<9; i++)
            promo_animator[i] = new TextureRegion(promo,(promo.getRegionWidth()/9)*i,0,promo.getRegionWidth()/9, promo.getRegionHeight());
        // Nine frames at 0.08 s last 0.72 s. No play mode is set, so the Animation default NORMAL
        // plays once and then holds the last frame.
        promotion = new Animation<>(0.08f, promo_animator);
    }


    //LOAD SKIN AND STYLE
    @Override
    public void loadSkin() {

        // Building is skipped when a skin already exists, so the filter and scale below apply only
        // to a skin created here. loadAll nulls the field first, so its call always builds one.
        if (skin == null) {
            //Load skin
            FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
            skin = new Skin(skinFile);
            // Tell default-font to use linear filtering
            skin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            // Scaling the font data changes every widget that draws with default-font, since they
            // share this BitmapFont.
            skin.getFont("default-font").getData().setScale(AppSettings.getWorldSizeRatio());

        }

    }


    //Load musics and sounds
    @Override
    public void loadSoundsAndMusics() {
        // Sound objects keep their audio in memory for short repeated effects, and each loadAll
        // makes new ones.
        moveFx = Gdx.audio.newSound(Gdx.files.internal("mfx/move.mp3"));
        clickFx = Gdx.audio.newSound(Gdx.files.internal("mfx/click.mp3"));
        chatFx = Gdx.audio.newSound(Gdx.files.internal("mfx/chat.wav"));
        bgFx = Gdx.audio.newSound(Gdx.files.internal("mfx/lose.mp3"));
    }
}
