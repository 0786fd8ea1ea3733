// Stand-in for AdMob (Google Mobile Ads), which no registry here serves.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {

	/**
	 * AdMob passes RewardItem.
	 */
	void onUserEarnedReward();
}
