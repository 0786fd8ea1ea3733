// Stand-in for AdMob (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {

	private AppOpenAd(String adUnitId) {
		super(adUnitId);
	}

	public static void load(Context context, String adUnitId, AdLoadCallback<AppOpenAd> callback) {
		// Instant; AdMob loads asynchronously and takes AdRequest.
		callback.onAdLoaded(new AppOpenAd(adUnitId));
	}
}
