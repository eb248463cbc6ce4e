/*
 * Declares platform callbacks for links, social pages, toasts and ads; GameManager calls
 * showInterstitial on Android.
 */
package com.game.damamaroc.interfaces;

public interface AndroidListener {
    void openUri(String URI);
    void openFacebook();
    void openTwitter();
    void makeToast(final String text,int length);
    void showInterstitial(int i);
    void showVideoAds();
    boolean isVideoAdsLoaded();
}
