// Stand-in for AdMob (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

	private RewardedAd(String adUnitId) {
		super(adUnitId);
	}

	public static void load(Context context, String adUnitId, AdLoadCallback<RewardedAd> callback) {
		// Instant; AdMob is asynchronous.
		callback.onAdLoaded(new RewardedAd(adUnitId));
	}

	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		show(activity);
		// Always rewards; AdMob rewards only earned views.
		listener.onUserEarnedReward();
	}
}
