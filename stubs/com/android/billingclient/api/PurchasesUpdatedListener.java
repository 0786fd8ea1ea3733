// Stand-in for Google Play Billing, which no registry here serves.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {

	/**
	 * Play Billing passes BillingResult, purchase list.
	 */
	void onPurchasesUpdated(String productId, boolean paid);
}
