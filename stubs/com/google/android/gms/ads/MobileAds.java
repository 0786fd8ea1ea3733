// Stand-in for AdMob (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		Log.i("Ads", "initialized");
		// Called at once; AdMob calls back after initializing.
		listener.onInitializationComplete(new InitializationStatus());
	}
}
