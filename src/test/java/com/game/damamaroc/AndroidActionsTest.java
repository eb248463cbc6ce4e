/*
 * Robolectric tests of the platform side: sharing, the Facebook button, opening links, toasts,
 * interstitial ads and rewarded videos. Each test builds a Device and calls tapOn, waitSeconds and
 * describe on it. It then checks the activity's started intents through shadowOf, the latest toast
 * through ShadowToast, or ad objects read from the activity's private fields with Matches.field.
 */
package com.game.damamaroc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AndroidActionsTest {

    /**
     * Matched word for word against describe output, so it has to follow any change to the offer
     * dialog's text.
     */
    private static final String VIDEO_OFFER = "Watch video ads and get / three extra undo !";

    @Test
    public void menuSharesTheStoreLinkAndFacebookOpensHome() {
        Device device = new Device();
        // The wait lets the loading screen give way to the main menu, which holds the share and
        // Facebook buttons.
        device.waitSeconds(1.5);
        device.tapOn("button twitter");
        // Sharing starts a chooser whose EXTRA_INTENT is a plain-text send ending with the store
        // link.
        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("http://play.google.com/store/apps/details?id=com.game.damamaroc"));

        device.tapOn("button fb");
        // The Facebook button is checked to start the launcher's home intent, not to open a page.
        Intent home = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void openUriViewsTheLinkAndToastsShowFromAnyThread() throws Exception {
        Device device = new Device();
        device.activity.openUri("https://example.com/rules");
        Intent view = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/rules", view.getDataString());

        // makeToast is called from a thread other than the main one; idling the main looper then
        // runs the posted toast so its text can be read.
        Thread other = new Thread(() -> device.activity.makeToast("from another thread", 0));
        other.start();
        other.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from another thread", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialFromSourceZeroShowsOnceAndNeverAfterAnEarlierShow() {
        Device device = new Device();
        // Read from a private field so that its show count can be checked after each request.
        InterstitialAd interstitial = (InterstitialAd) Matches.field(device.activity, "interstitial");
        // Two requests from source 0 show the ad once, while a source 1 request shows it again, so
        // the count goes 1 then 2.
        device.activity.showInterstitial(0);
        device.activity.showInterstitial(0);
        assertEquals(1, interstitial.getShownCount());
        device.activity.showInterstitial(1);
        assertEquals(2, interstitial.getShownCount());

        Device other = new Device();
        InterstitialAd second = (InterstitialAd) Matches.field(other.activity, "interstitial");
        // On a fresh device source 1 shows first, and the source 0 request after it adds nothing,
        // leaving the count at 1.
        other.activity.showInterstitial(1);
        other.activity.showInterstitial(0);
        assertEquals(1, second.getShownCount());
    }

    @Test
    public void rewardedVideoPastTheAllowanceGrantsThreeExtraUndosSpentFirst() {
        // Expert level is set before the match opens; expert starts with no undo left, so the
        // first undo tap brings up the video offer.
        Device device = Matches.open("button oneplayer", () -> Settings.level = Settings.Level.EXPERT);
        Matches.dismissTip(device);
        assertTrue(device.activity.isVideoAdsLoaded());
        device.tapOn("button undo");
        device.waitSeconds(0.3);
        assertTrue(device.describe().contains(VIDEO_OFFER));

        // Accepting the offer plays the rewarded video, and the reward of three undos shows both
        // as a toast and in the counter.
        device.tapOn("button \"Ok\"");
        device.waitSeconds(0.6);
        assertEquals("You have earned 3 extra undo!", ShadowToast.getTextOfLatestToast());
        assertTrue(device.describe().contains("undo counter: 3"));
        // Once the reward is granted, a new video is already loaded.
        assertTrue(((RewardedVideoAd) Matches.field(device.activity, "mAd")).isLoaded());

        // The earned undos are spent before the offer can come back: one tap leaves 2 and shows no
        // offer.
        device.tapOn("button undo");
        device.waitSeconds(0.3);
        assertTrue(device.describe().contains("undo counter: 2"));
        assertFalse(device.describe().contains(VIDEO_OFFER));

        // Closing the ad after the reward leaves the counter unchanged.
        device.activity.onRewardedVideoAdClosed();
        device.waitSeconds(0.3);
        assertTrue(device.describe().contains("undo counter: 2"));

        // A failed load clears the loaded flag, so isVideoAdsLoaded reports false.
        device.activity.onRewardedVideoAdFailedToLoad(0);
        assertFalse(device.activity.isVideoAdsLoaded());
    }
}
