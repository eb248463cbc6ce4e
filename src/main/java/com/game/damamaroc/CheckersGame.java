package com.game.damamaroc;

import com.badlogic.gdx.Gdx;
import com.dalrarel.mtx.game.AbstractGame;
import com.dalrarel.mtx.settings.AppSettings;
import com.game.damamaroc.assets.Assets;
import com.game.damamaroc.interfaces.AndroidListener;
import com.game.damamaroc.interfaces.RewardedAdsListener;
import com.game.damamaroc.screens.LoadingScreen;

/**
 * The game: sets up the screen ratios, loads the settings and assets and starts on the loading
 * screen. The platform's actions go through the AndroidListener; rewarded undos go to the open
 * match.
 */
public class CheckersGame extends AbstractGame {

    private final AndroidListener androidListener;
    private RewardedAdsListener rewardedAdsListener;

    public CheckersGame(AndroidListener androidListener) {
        this.androidListener = androidListener;
    }

    @Override
    public void create() {
        AppSettings.setUpAppSettings();
        Settings.load();

        Assets assets = new Assets();
        assets.loadAll();
        setAssets(assets);

        setScreen(new LoadingScreen(this, "LoadingScreen"));
    }

    public AndroidListener getAndroidListener() {
        return androidListener;
    }

    public void setRewardedAdsListener(RewardedAdsListener rewardedAdsListener) {
        this.rewardedAdsListener = rewardedAdsListener;
    }

    /**
     * Called from the platform's thread; the undos reach the match on the render thread.
     */
    public void setExtraUndo(final int point) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (rewardedAdsListener != null) {
                    rewardedAdsListener.setExtraUndo(point);
                }
            }
        });
    }
}
