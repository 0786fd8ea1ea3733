/*
 * Holds at most one app-open ad. loadAd fills the slot only when it is empty, and the show method
 * spends the ad on CJni.po_Exception, which must be set first, and then reloads.
 */
package org.cocos2dx.cpp;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

// Holds the app-open ad.
public class file_as {

	private final Context context;
	private AppOpenAd appOpenAd;

	public file_as(Context context) {
		this.context = context;
	}

	public void loadAd() {
		if (appOpenAd != null) {
			return;
		}
		AppOpenAd.load(context, "app_open", new AdLoadCallback<AppOpenAd>() {
			@Override
			public void onAdLoaded(AppOpenAd ad) {
				appOpenAd = ad;
			}
		});
	}

	public void DelegationWeddingIfAvailable() {
		if (appOpenAd != null) {
			appOpenAd.show(CJni.po_Exception);
			appOpenAd = null;
		}
		// This runs even when nothing was held, so that call only starts a load.
		loadAd();
	}
}
