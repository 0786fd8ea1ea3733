// Stand-in for Google Play Billing, which no registry here serves: there is no store, so a purchase answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public class BillingClient {

	// Only tests set this.
	public static boolean paid = false;

	private final PurchasesUpdatedListener listener;

	public BillingClient(Context context, PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public void launchBillingFlow(Activity activity, String productId) {
		// Answers at once; real Play Billing answers after its screen.
		listener.onPurchasesUpdated(productId, paid);
	}
}
