// Stand-in for AdMob (Google Mobile Ads), which no registry here serves: a load succeeds at once, a show logs and completes at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

public class FullScreenAd {

	private final String adUnitId;

	protected FullScreenAd(String adUnitId) {
		this.adUnitId = adUnitId;
		Log.i("Ads", getClass().getSimpleName() + " loaded: " + adUnitId);
	}

	public void show(Activity activity) {
		// Only logs; AdMob shows a full-screen ad here.
		Log.i("Ads", getClass().getSimpleName() + " shown: " + adUnitId);
	}
}
