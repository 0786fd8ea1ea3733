// Stand-in for AdMob (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

	private InterstitialAd(String adUnitId) {
		super(adUnitId);
	}

	public static void load(Context context, String adUnitId, AdLoadCallback<InterstitialAd> callback) {
		// Loads at once; AdMob loads asynchronously, needs AdRequest.
		callback.onAdLoaded(new InterstitialAd(adUnitId));
	}
}
