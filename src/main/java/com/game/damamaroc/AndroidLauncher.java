/*
 * Android activity that hosts the game view and the ad layer around it. onCreate builds the libGDX
 * view, stacks a bottom banner over it in a RelativeLayout, and starts loading an interstitial and
 * a rewarded video. The game reaches the activity through the AndroidListener methods: showing
 * ads, toasts, opening links and sharing. Calls that touch views are posted to the UI thread,
 * since the game calls them from its own render thread. Rewarded-video callbacks keep the isLoaded
 * flag current and grant extra undos to the game.
 */
package com.game.damamaroc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.damamaroc.interfaces.AndroidListener;
import com.google.ads.consent.ConsentForm;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AndroidLauncher extends AndroidApplication implements AndroidListener, RewardedVideoAdListener {
	private  AdView adView; //Bottom admobBanner
	private InterstitialAd interstitial;

    CheckersGame game ;

	private ConsentForm form;
	boolean isAlreadyShownOnce = false;

	/**
	 * The game object is passed this activity so it can call back into the ad and intent helpers.
	 */
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        game = new CheckersGame(this);

		View gameView = initializeForView(game, config);

		RelativeLayout layout = new RelativeLayout(this);
        // requestWindowFeature only takes effect before content is set, so it comes ahead of
        // setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

		adView = new AdView(this);

		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getResources().getString(R.string.admob_banner_id));

		// The same test-device list is applied to both banner and interstitial requests.
		final AdRequest adRequestBottom = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("43A4B5615225397C65ED741279DEEE19")
				.addTestDevice("6546F61C580157E3B7EEA407D54476DA")
				.addTestDevice("193A21B81EBB75632656A6452CEFF0FC")
				.addTestDevice("2FEB7ED21A79A814E87D9217925DD314")
				.build();
		adView.loadAd(adRequestBottom);
		// The game view is added first and the banner second, so the banner draws on top of it.
		layout.addView(gameView);

        RelativeLayout.LayoutParams adParamsBottom =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

		// Anchors the banner to the bottom edge, horizontally centred.
		adParamsBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adParamsBottom.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);


		adView.setLayoutParams(adParamsBottom);

        layout.addView(adView);

		setContentView(layout);

		interstitial = new InterstitialAd(this);

/// initialiser l'interstitiel AD
		interstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));


		final AdRequest adRequestInterstitial = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("43A4B5615225397C65ED741279DEEE19")
				.addTestDevice("6546F61C580157E3B7EEA407D54476DA")
				.addTestDevice("193A21B81EBB75632656A6452CEFF0FC")
				.addTestDevice("2FEB7ED21A79A814E87D9217925DD314")
				.build();
        interstitial.loadAd(adRequestInterstitial);
        // After an interstitial closes it is spent, so the same request is reloaded for the next
        // showInterstitial.
        interstitial.setAdListener(new AdListener() {
            public void onAdClosed() {
				// charger a nvel ad
				interstitial.loadAd(adRequestInterstitial);
            }
        });


		// This activity receives the rewarded-video callbacks that maintain isLoaded.
		mAd = MobileAds.getRewardedVideoAdInstance(this);
		mAd.setRewardedVideoAdListener(this);
		loadRewardedVideoAd();
	}

	private void showform(){

		if(form!=null){
			Log.d("launcher","show ok");
			form.show();
		}
	}
	 private RewardedVideoAd mAd ;

	private void loadRewardedVideoAd() {
		// Skips the request while an ad is already loaded, so a ready ad is not replaced.
		if(!mAd.isLoaded()){
			mAd.loadAd(getResources().getString(R.string.admob_videoAds_id),
					new AdRequest.Builder()
							.addTestDevice("43A4B5615225397C65ED741279DEEE19")

							.build());
		}

	}
	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// Ad views are released before super.onDestroy, while the activity is still valid.
		if (adView != null) {
			adView.destroy();
		}
		if(mAd!=null){
			mAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		if(mAd!=null){
			mAd.resume();
		}
	}

	@Override
	protected void onPause() {
		// Ads are paused before the activity itself pauses, and onResume resumes them after
		// super.onResume, mirroring that order.
		if (adView != null) {
			adView.pause();
		}
		if(mAd!=null){
			mAd.pause();
		}
		super.onPause();
	}

    /**
     * A source of 0 shows the interstitial at most once per activity instance, and only if no
     * interstitial has been shown yet. Any other source shows it whenever one is loaded. Nothing
     * is shown if the ad has not finished loading.
     */
    public void showInterstitial(final int source) {
	    runOnUiThread(new Runnable() {
		@Override
		public void run() {
			if (source != 0) {
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
					isAlreadyShownOnce = true;
				}

			} else {
				if (isAlreadyShownOnce) return;
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
					isAlreadyShownOnce = true;
				}
			}


		}
	});
    }


	public void showVideoAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// mAd.isLoaded is checked here because show requires a loaded ad.
				if (mAd.isLoaded()) {
					mAd.show();
				}
			}
		});
	}

	/**
	 * Answers from the flag the callbacks set, which can be read from the game thread without
	 * touching the ad object.
	 */
	public boolean isVideoAdsLoaded() {
		return isLoaded;
	}

	private boolean isLoaded = false;



	/**
	 * Any URI the platform can resolve is opened with a VIEW intent, for example a store page.
	 */
	public void openUri(String s) {
		final Uri uri = Uri.parse(s);
		final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(rateAppIntent);
	}


	public void makeToast(final String s, final int length){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(),s,length).show();
			}
		});
	}

	@Override
	public void openFacebook() {
		// Launches the device home screen through a MAIN intent in the HOME category.
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	@Override
	public void openTwitter() {
		///share app
		String shareBodyText = " لعبة ضامة المغربية DAMA MAROC" + "http://play.google.com/store/apps/details?id=" + getApplication().getPackageName();

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Dama Maroc");
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
		// A chooser lets the user pick which app receives the share.
		startActivity(Intent.createChooser(shareIntent, "إرسال اللعبة:"));
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		isLoaded = true;
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoStarted() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
		// The reward comes only through onRewarded; a closed ad is spent, so the next is requested.
		isLoaded = false;
		loadRewardedVideoAd();
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		isLoaded = true;
		// Grants the game three extra undos for a watched video.
		game.setExtraUndo(3);
		makeToast("You have earned 3 extra undo!",Toast.LENGTH_SHORT);
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		isLoaded = false;
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
		isLoaded = false;
	}

	@Override
	public void onRewardedVideoCompleted() {
		Toast.makeText(this, "onRewardedVideoCompleted",
				Toast.LENGTH_SHORT).show();
	}
}
