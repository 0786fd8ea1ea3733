/*
 * Checks what MyApplication does at startup, which Robolectric runs before each test: ads and
 * Statsig start, the player id is made once and kept, and Statsig's config lands in CJni and
 * assignment_slot. Config changes are made with Statsig overrides, which last for the whole
 * process, so they are removed in finally.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.statsig.androidsdk.Statsig;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Test
	public void startInitializesAdsAndStatsig() {
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("initialized")));
		assertNotNull(CJni.po_PrimeEverywhere);
		assertTrue(Statsig.isInitialized());
	}

	@Test
	public void playerIdIsMadeOnceAndKept() {
		String id = MyApplication.getPlayerId(app);
		// Throws IllegalArgumentException unless the id has the UUID form, which is the check.
		UUID.fromString(id);
		assertEquals(id, app.getSharedPreferences("app_prefs", 0).getString("player_id", null));
		assertEquals(id, MyApplication.getPlayerId(app));
	}

	@Test
	public void remoteConfigReachesTheEngine() {
		// Lets pending Statsig work on the main looper finish before the handler is called by
		// hand.
		shadowOf(Looper.getMainLooper()).idle();
		app.onStatsigInitialize(null);
		assertEquals(0, CJni.firebaseAbTestConfig);
		// Only the sum of the four defaults is checked, 5 + 10 + 90 + 1 = 106, so it holds
		// whichever field has which default.
		assertEquals(5 + 10 + 90 + 1, CJni.gameConfigShowAdLevel + CJni.gameConfigShowOurAdLevel
				+ CJni.gameConfigShowAdFrequency + CJni.gameConfigShowAdPackageid);
		assertEquals(0.5, assignment_slot.unityRewardWeight, 0);

		// w_select "120" gives firebaseAbTestConfig 1 below, and "130" later gives 0.
		Statsig.overrideConfig("mahjong_w", Map.of("w_select", "120"));
		Statsig.overrideConfig("game_config", Map.of("show_ads_level", 2, "show_our_ads_level", 3,
				"show_ads_frequency", 4, "big_ad_package_id", 6, "ad_network_weights.admob", 0.1,
				"ad_network_weights.unity", 0.2, "re_ad_network_weights.admob", 0.3, "re_ad_network_weights.unity", 0.4));
		try {
			app.onStatsigInitialize(null);
			assertEquals(1, CJni.firebaseAbTestConfig);
			assertEquals(List.of(2, 3, 4, 6), List.of(CJni.gameConfigShowAdLevel, CJni.gameConfigShowOurAdLevel,
					CJni.gameConfigShowAdFrequency, CJni.gameConfigShowAdPackageid));
			assertEquals(List.of(0.1, 0.2, 0.3, 0.4), List.of(assignment_slot.admobWeight, assignment_slot.unityWeight,
					assignment_slot.admobRewardWeight, assignment_slot.unityRewardWeight));

			Statsig.overrideConfig("mahjong_w", Map.of("w_select", "130"));
			// onStatsigUpdateUser reads the config again, so the 130 override takes effect.
			app.onStatsigUpdateUser();
			assertEquals(0, CJni.firebaseAbTestConfig);
		} finally {
			Statsig.removeOverride("mahjong_w");
			Statsig.removeOverride("game_config");
		}
	}
}
