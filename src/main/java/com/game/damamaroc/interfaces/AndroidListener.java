package com.game.damamaroc.interfaces;

/**
 * Platform actions the shared game code asks the Android side to perform.
 */
public interface AndroidListener {
    void openUri(String URI);
    void openFacebook();
    void openTwitter();
    void makeToast(final String p0,int p1);
    void showInterstitial(int i);
    void showVideoAds();
    boolean isVideoAdsLoaded();
}
