/*
 * Drives one Game per test under Robolectric. Field setup builds and resumes the activity, the log
 * is then emptied, and the tests move the main looper's clock by hand so the game's delayed work
 * runs on cue. Effects are read back from log tags, started intents, alarms and notifications. The
 * ad stubs load at once and log every load and show, so log counts and order are exact.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.statsig.androidsdk.Statsig;
import com.statsig.androidsdk.StatsigOptions;
import com.statsig.androidsdk.StatsigUser;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import lll.mahjong.jungle.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * Every test gets a new, fully set-up Game, since JUnit makes a new instance for each test
	 * method.
	 */
	private final ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
	private final Game game = controller.get();

	{
		// This runs after the field initializers above, which come first in the source, so logs
		// from launching the game are dropped and each test sees only its own.
		ShadowLog.clear();
	}

	private static void seconds(int seconds) {
		// Moves the looper's clock forward, running each delayed message that falls due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).toList();
	}

	private void send(int... messages) {
		for (int message : messages) {
			game.cppMsgSendToJava(message);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ViewGroup content() {
		return game.findViewById(android.R.id.content);
	}

	private Intent opened() {
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void screenIsFullWithSplashOverTheEngine() {
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(content().getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(View.VISIBLE, content().getChildAt(1).getVisibility());
		// Game registers itself as the activity that file_as shows app-open ads on.
		assertEquals(game, CJni.po_Exception);
		assertNotNull(game.getSystemService(NotificationManager.class).getNotificationChannel(game.getString(R.string.app_name)));
		assertTrue(game.getSharedPreferences("config", 0).getLong("start_time", 0) > 0);
	}

	@Test
	public void heartbeatStartsEngineHidesSplashAndReportsAds() {
		// At 2 s the engine helper's init has not run yet; it runs in the third second.
		seconds(2);
		assertEquals(List.of(), logs("Cocos2dxHelper"));
		seconds(1);
		assertEquals(List.of("init"), logs("Cocos2dxHelper"));
		ImageView splash = (ImageView) content().getChildAt(1);
		assertEquals(View.VISIBLE, splash.getVisibility());
		seconds(1);
		assertEquals(View.GONE, splash.getVisibility());
		assertEquals(List.of(), logs("MyGame"));
		seconds(1);
		// The first status pair comes at 5 s, a second after the splash goes.
		assertEquals(List.of("sendVideoStatus 1", "sendOfferwallStatus 0"), logs("MyGame"));
		seconds(3);
		assertEquals(4, logs("MyGame").size());
	}

	@Test
	public void rateAndOtherGamesOpenTheirStorePages() {
		send(0, 30);
		game.openPlayCotton("other.game");
		// The expected order is newest first: other.game, opened last, comes out first, then the
		// pages opened by messages 0 and 30.
		for (String id : List.of("other.game", "lll.mahjong.jungle", "lll.mahjong.jungle")) {
			Intent intent = opened();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("market://details?id=" + id, intent.getDataString());
		}
	}

	@Test
	public void shareOpensChooserWithTheGamesLink() {
		send(1);
		Intent chooser = opened();
		assertEquals(game.getString(R.string.title), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("text/plain", share.getType());
		assertEquals(game.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(game.getString(R.string.content) + " " + game.getString(R.string.app_name)
				+ " \n https://play.google.com/store/apps/details?id=lll.mahjong.jungle", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void quitFinishes() {
		send(2);
		assertTrue(game.isFinishing());
	}

	@Test
	public void fullScreenAdsShowAtMostOnceIn20Seconds() {
		// The first three Ads lines come from the game during these 5 seconds, so the message
		// effects start at index 3.
		seconds(5);
		send(3, 9);
		assertEquals(List.of("InterstitialAd shown: interstitial", "InterstitialAd loaded: interstitial"),
				logs("Ads").subList(3, 5));
		// Five lines means message 9, sent in the same moment as the interstitial, showed nothing.
		assertEquals(5, logs("Ads").size());
		// This is past the 20 s gap, so the same message now shows the bounds ad and loads the
		// next.
		seconds(21);
		send(9);
		assertEquals(List.of("InterstitialAd shown: bounds", "InterstitialAd loaded: bounds"), logs("Ads").subList(5, 7));
	}

	@Test
	public void rewardedVideoShowsAtNextHeartbeatWhenLoaded() {
		send(8);
		seconds(1);
		assertEquals(List.of(), logs("Ads"));
		seconds(4);
		send(8);
		seconds(1);
		assertTrue(logs("Ads").contains("RewardedAd shown: rewarded"));
		assertTrue(logs("MyGame").contains("sendVideoWatched "));
		// True again because the stub rewards inside show, and the completion callback loads a new
		// rewarded ad.
		assertTrue(game.ThingVideoAdFloor());
	}

	@Test
	public void startAdIsLoadedThenShown() {
		// The first 35 finds the slot empty, so only a load is logged; the second shows that ad,
		// then loads another.
		send(35);
		assertEquals(List.of("AppOpenAd loaded: app_open"), logs("Ads"));
		send(35);
		assertEquals(List.of("AppOpenAd shown: app_open", "AppOpenAd loaded: app_open"), logs("Ads").subList(1, 3));
	}

	@Test
	public void loadAdsLoadsAllFour() {
		send(201);
		assertEquals(4, logs("Ads").stream().filter(line -> line.contains("loaded")).count());
	}

	@Test
	public void showMoreAsksTheEngineForOurBigAd() {
		send(7);
		assertEquals(List.of("notifyShowOurBigAd 1"), logs("MyGame"));
	}

	@Test
	public void onlyPaidItemsReachTheEngine() {
		send(51);
		assertEquals(List.of(), logs("MyGame"));
		// A static flag on the stub, reset in finally so later tests in the same run buy unpaid
		// again.
		BillingClient.paid = true;
		try {
			send(51, 109);
		} finally {
			BillingClient.paid = false;
		}
		// The ids fit message minus 50: 51 gives 1 and 109 gives 59.
		assertEquals(List.of("notifyItemBought 1", "notifyItemBought 59"), logs("MyGame"));
	}

	@Test
	public void offerwallCoinsReachTheEngine() {
		Game.notifyGameSadlyDocument(7);
		assertEquals(List.of("notifyOfferwallCoinsGot 7"), logs("MyGame"));
	}

	@Test
	public void paddleTurnsPixelsIntoDp() {
		RuntimeEnvironment.setQualifiers("xhdpi");
		// xhdpi has density 2, so 101 px is 50.5 dp; the expected 51 shows the half rounds up.
		assertEquals(51, Game.Paddle(RuntimeEnvironment.getApplication(), 101));
	}

	@Test
	public void dailyReminderOpensTheGame() throws Exception {
		ScheduledAlarm alarm = shadowOf(game.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		// Before 8:00 the reminder is due at 10, otherwise at 20: launched at 07:30 it is set for
		// 10:00, and at 09:00 for 20:00.
		assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 8 ? 10 : 20, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		// Sending the alarm's PendingIntent by hand does what the alarm would; idle() then lets
		// the receiver post.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf(game.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(game.getString(R.string.app_name), posted.get(0).getChannelId());
		assertEquals(game.getString(R.string.app_name), shadowOf(posted.get(0)).getContentTitle());
		assertEquals(Game.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void leavingShutsStatsigDown() throws Exception {
		// The $android_sdk_release suffix is how Kotlin names an internal member for Java; the old
		// client is kept so the test can see it replaced.
		Object client = Statsig.INSTANCE.getClient$android_sdk_release();
		controller.destroy();
		// Destroying the game leaves no message with what 20000 queued on its handler.
		assertFalse(game.messageHandler.hasMessages(20000));
		// The shutdown ends by putting a new client in place.
		for (int i = 0; i < 50 && Statsig.INSTANCE.getClient$android_sdk_release() == client; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertThrows(IllegalStateException.class, () -> Statsig.getConfig("game_config"));
		// Statsig outlives the test: start it again for the tests after this one.
		Statsig.initializeAsync(RuntimeEnvironment.getApplication(), poster_fractal.statsigKey, new StatsigUser("test"), null, new StatsigOptions());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
