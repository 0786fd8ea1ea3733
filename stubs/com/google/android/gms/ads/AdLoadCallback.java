// Stand-in for AdMob (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

	/**
	 * No onAdFailedToLoad, unlike AdMob.
	 */
	public void onAdLoaded(AdT ad) {
	}
}
