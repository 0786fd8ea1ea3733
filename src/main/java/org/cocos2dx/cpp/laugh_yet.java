/*
 * Keeps one loaded ad in each of three slots (interstitial, bounds, rewarded) and routes paid
 * purchases back to the engine through Game. Each show method shows a held ad only, clears its
 * slot and loads the next one; with an empty slot it does nothing and starts no load. init must
 * run before buyItem, since billingClient is null until then.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.cocos2dx.lib.Cocos2dxActivity;

// The game's ads and purchases, under the screen that Game shows.
public abstract class laugh_yet extends Cocos2dxActivity {

	private BillingClient billingClient;
	private InterstitialAd interstitialAd;
	private InterstitialAd boundsAd;
	private RewardedAd rewardedAd;

	public void init() {
		billingClient = new BillingClient(this, (productId, paid) -> {
			Log.e("fff", "##### purchase " + productId + (paid ? " paid" : " unpaid"));
			if (paid) {
				// Strips the "item" prefix that buyItem added: "item59" parses to 59, so the
				// engine gets back the id it asked for.
				Game.notifyConsoleItem(Integer.parseInt(productId.substring("item".length())));
			}
		});
	}

	public void buyItem(int id) {
		billingClient.launchBillingFlow(this, "item" + id);
	}

	public void loadOne_to_oneScreenZooAd() {
		InterstitialAd.load(this, "interstitial", new AdLoadCallback<InterstitialAd>() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
			}
		});
	}

	public void loadBoundsAd() {
		InterstitialAd.load(this, "bounds", new AdLoadCallback<InterstitialAd>() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				boundsAd = ad;
			}
		});
	}

	public void DiscoverTTRewardAd() {
		RewardedAd.load(this, "rewarded", new AdLoadCallback<RewardedAd>() {
			@Override
			public void onAdLoaded(RewardedAd ad) {
				rewardedAd = ad;
			}
		});
	}

	public void loadAdmobAds() {
		// Needs CJni.po_PrimeEverywhere to be set beforehand, and the tests find that
		// MyApplication sets it.
		CJni.po_PrimeEverywhere.loadAd();
	}

	public void showBetterUsaBloom() {
		if (interstitialAd != null) {
			interstitialAd.show(this);
			interstitialAd = null;
			loadOne_to_oneScreenZooAd();
		}
	}

	public void PoolTapAd() {
		if (boundsAd != null) {
			boundsAd.show(this);
			boundsAd = null;
			loadBoundsAd();
		}
	}

	public void showGratefulThird_partyAd() {
		if (rewardedAd != null) {
			RewardedAd shown = rewardedAd;
			// The slot is cleared before show because the completion callback reloads into this
			// field; clearing it afterwards would drop the new ad when the callback runs during
			// show.
			rewardedAd = null;
			shown.show(this, this::videoLanternComplete);
		}
	}

	public boolean ThingVideoAdFloor() {
		return rewardedAd != null;
	}

	// This build has no offerwall.
	public boolean ErrorOfferwallReady() {
		return false;
	}

	public void showBetterWrite_only() {
		Game.notifyShowOurBigAd(1);
	}

	public void videoLanternComplete() {
		DiscoverTTRewardAd();
	}
}
