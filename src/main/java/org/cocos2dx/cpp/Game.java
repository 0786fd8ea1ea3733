/*
 * Hosts the cocos2d-x game activity and turns integer codes from native code into Android actions
 * on the main thread. Native code calls cppMsgSendToJava, which posts the code to MessageHandler,
 * and handleMessage dispatches it to store links, sharing, ads, purchases or finishing the
 * activity. A self-rescheduling message with code 20000 acts as a one-second tick. Its counter
 * drives the startup sequence, paces ads and sends periodic status reports back through the static
 * native methods. onCreate sets up the fullscreen window and splash, starts the tick and schedules
 * a daily repeating alarm, and onDestroy stops the tick.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.statsig.androidsdk.Statsig;

import java.util.Calendar;

import lll.mahjong.jungle.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends laugh_yet {

	private ImageView splashView = null;

	/**
	 * Lays a full-screen image over the content, and FIT_XY stretches it to fill the screen
	 * whatever its aspect ratio. It stays until the tick hides it through TowardsSplash.
	 */
	private void AspSplash() {

		splashView = new ImageView(this);
		splashView.setImageResource(R.drawable.bg);
		splashView.setScaleType(ImageView.ScaleType.FIT_XY);
		addContentView(splashView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT));
	}

	// Converts a pixel value to dp.
	public static int Paddle(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Divides by the screen density and adds 0.5 before truncating, so positive input rounds
		// half up: 45 px at density 2.0 gives 22.5 + 0.5 = 23.
		return (int) (pxValue / scale + 0.5f);
	}


	/**
	 * Channels exist only from API 26, so older devices skip this. The app name string serves as
	 * channel id, name and description, and creating the channel again with the same values on
	 * later launches leaves the existing one as it is.
	 */
	private void createNotificationChannel() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = getString(R.string.app_name);
			String description = getString(R.string.app_name);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), name, importance);
			channel.setDescription(description);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Seconds elapsed, counted by the 20000 tick. lastShowAd holds the count at the last ad
	 * attempt, and 0 means none yet.
	 */
	int count = 0;
	int lastShowAd = 0;



	  /**
	   * Created in onCreate on the main thread, so it binds to the main looper and every case runs
	   * on the UI thread whichever thread posted the code. An exception thrown inside any case is
	   * caught and dropped at the end of handleMessage.
	   */
	  class MessageHandler extends Handler {

		public MessageHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				switch (msg.what) {

					case 0:
						Log.e("fff", "##### show good");
						Intent good_rate = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + getPackageName()));
						startActivity(good_rate);
						break;
					case 6:
						Log.e("fff", "##### show rate");
						break;
					case 30:
						Intent rate = new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + getPackageName()));
						startActivity(rate);
						break;
					case 7:
						Log.e("fff", "##### show more");
						showBetterWrite_only();
						break;
					case 3:
						Log.e("fff", "##### show ad");
						// Paces ads by tick count: after a showing at count 30, the next is
						// allowed only once count reaches 51. Cases 3 and 9 share lastShowAd, so a
						// showing from either one delays the other.
						if (count - lastShowAd > 20 || lastShowAd == 0) {
							showBetterUsaBloom();
							lastShowAd = count;
						}
						break;
					case 1:
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT,
								getResources().getString(R.string.subject));
						shareIntent.putExtra(
								Intent.EXTRA_TEXT,
								getResources().getString(R.string.content)
										+ " "
										+ getResources().getString(R.string.app_name)
										+ " \n https://play.google.com/store/apps/details?id="
										+ getPackageName());
						startActivity(Intent.createChooser(shareIntent, getResources()
								.getString(R.string.title)));
						break;
					case 2:
						Game.this.finish();

						break;
					case 8:
						Log.e("fff", "##### show video ad");
						// Only sets a flag. The next 20000 tick shows the ad, so it appears up to
						// about a second later.
						showVideo = true;

						break;
					case 10:
						Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");


						break;

					case 35:
						Log.e("fff", "##### ANDROID_MSG_SHOW_START_AD");
						// The field is assigned in MyApplication.onCreate, and this check skips
						// the call while it is unset.
						if (CJni.po_PrimeEverywhere != null) {
							CJni.po_PrimeEverywhere.DelegationWeddingIfAvailable();
						}

						break;

					case 9:
						if (count - lastShowAd > 20 || lastShowAd == 0) {
							PoolTapAd();

							lastShowAd = count;
						}
						break;
					case 201:
						PullTTAds();
						Log.e("fff", "#####  ANDROID_MSG_LOAD_ADS?????????????");

						loadAdmobAds();

						break;
					case 20000:
						// Runs once a second and schedules itself again.
						count++;
						// Hides the splash on ticks 4 and 5, which is after the helper is
						// initialized on tick 3.
						if (count > 3 && count <= 5) {
							TowardsSplash();
						}
						if (count == 3) {
							// CJni.po_Exception is assigned in onCreate right after the first tick
							// is queued, so it is set well before tick 3. A failure here is
							// ignored and never retried.
							try {
								Cocos2dxHelper.init(CJni.po_Exception);
							} catch (Exception e) {

							}
						}
						if (count == 5) {
							PullTTAds();

						}
						// Reports video and offerwall readiness to native code as 1 or 0 on ticks
						// 5, 8 and 11, and on every third tick after that.
						if (count  % 3 == 2 && count >= 5) {
							if (ThingVideoAdFloor()) {
								sendVideoStatus(1);
							} else {
								sendVideoStatus(0);
							}
							if (ErrorOfferwallReady()) {
								sendOfferwallStatus(1);
							} else {
								sendOfferwallStatus(0);
							}
						}
						if (showVideo) {
							showVideo = false;
							showGratefulThird_partyAd();
						}

						// The tick continues only if this point is reached. A fresh Message is
						// built because the looper recycles a message once it has been handled.
						Message receiveMessage = new Message();
						receiveMessage.what = 20000;
						messageHandler.sendMessageDelayed(receiveMessage, 1000);
						break;

					// Codes 51 to 109 map to item numbers by subtracting 50, so 51 buys item 1 and
					// 109 buys item 59. The explicit cases and the grouped range at the end follow
					// the same rule.
					case 51:
						buyItem(1);
						break;

					case 52:
						buyItem(2);
						break;

					case 53:
						buyItem(3);
						break;

					case 54:
						buyItem(4);
						break;

					case 55:
						buyItem(5);
						break;
					case 56:
						buyItem(6);
						break;

					case 57:
						buyItem(7);
						break;

					case 58:
						buyItem(8);
						break;
					case 59:
						buyItem(9);
						break;
					case 60:
						buyItem(10);
						break;
					case 61:
						buyItem(11);
						break;
					case 62:
						buyItem(12);
						break;
					case 63:
						buyItem(13);
						break;
					case 64:
						buyItem(14);
						break;
					case 65:
						buyItem(15);
						break;
					case 66:
						buyItem(16);
						break;
					case 67:
						buyItem(17);
						break;
					case 68:
						buyItem(18);
						break;
					case 69:
						buyItem(19);
						break;
					case 70:
						buyItem(20);
						break;
					case 71:
						buyItem(21);
						break;
					case 72:
						buyItem(22);
						break;
					case 73:
						buyItem(23);
						break;
					case 74:
						buyItem(24);
						break;
					case 75:
						buyItem(25);
						break;
					case 76:
						buyItem(26);
						break;
					case 77:
						buyItem(27);
						break;
					case 78:
						buyItem(28);
						break;
					case 79:
						buyItem(29);
						break;
					case 80:
						buyItem(30);
						break;
					case 81:
						buyItem(31);
						break;
					case 82:
						buyItem(32);
						break;
					case 83:
						buyItem(33);
						break;
					case 84:
						buyItem(34);
						break;
					case 85:
						buyItem(35);
						break;
					case 86:
						buyItem(36);
						break;
					case 87:
						buyItem(37);
						break;
					case 88:
						buyItem(38);
						break;
					case 89:
						buyItem(39);
						break;
					case 90:
					case 91:
					case 92:
					case 93:
					case 94:
					case 95:
					case 96:
					case 97:
					case 98:
					case 99:
					case 100:
					case 101:
					case 102:
					case 103:
					case 104:
					case 105:
					case 106:
					case 107:
					case 108:
					case 109:
						buyItem(msg.what - 50);
						break;
				}
			} catch (Exception e) {
			}

		}
	}

	  MessageHandler messageHandler;
	  boolean showVideo = false;

	/**
	 * Static, so native code can call it without an instance. It passes the id straight back to
	 * native code through notifyItemBought.
	 */
	public static void notifyConsoleItem(int id) {
		Log.e("fff", "#####notifyConsoleItem = " + id);
		notifyItemBought(id);
	}

	/**
	 * Forwards the value unchanged to native code as offerwall coins.
	 */
	public static void notifyGameSadlyDocument(int id) {
		Log.e("fff", "#####notifyGameSadlyDocument = " + id);
		notifyOfferwallCoinsGot(id);
	}

	/**
	 * Entry point for native code. It posts the code so that it runs later on the main thread, and
	 * it needs onCreate to have created messageHandler first.
	 */
	public void cppMsgSendToJava(int message) {
		Message regMessage = new Message();
		regMessage.what = message;
		messageHandler.sendMessage(regMessage);
	}


	/**
	 * Only logs; nothing is sent anywhere.
	 */
	public static void sendStatistics(String s) {
		Log.e("fff", "sendStatistics" + s);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// From API 28, content also extends into the display cutout on the short edges.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams attributes = getWindow().getAttributes();
			attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(attributes);
		}

		View decorView = getWindow().getDecorView();

		// Sticky immersive mode hides the status and navigation bars. A swipe reveals them
		// briefly, and they hide again without the app acting.
		int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		decorView.setSystemUiVisibility(uiOptions);


		// The splash is added before super.onCreate and is removed by the tick at count 4.
		AspSplash();
		super.onCreate(savedInstanceState);



		// Starts the one-second tick, so count becomes 1 about a second from now.
		messageHandler = new MessageHandler();
		Message receiveMessage = new Message();
		receiveMessage.what = 20000;
		messageHandler.sendMessageDelayed(receiveMessage, 1000);
		// Makes this activity reachable through CJni, and tick 3 passes it to Cocos2dxHelper.init.
		CJni.po_Exception=this;
		init();

		createNotificationChannel();

		Calendar calendar = Calendar.getInstance();
		long currentTime = calendar.getTimeInMillis();

		// Each launch overwrites start_time with the current time, and commit writes it
		// synchronously before returning.
		SharedPreferences prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong("start_time", currentTime);
		edit.commit();

		// 设置固定的通知时间为上午10点或下午8点
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		Calendar notificationTime;
		// Launched at 07:30, the alarm starts at 10:00 the same day, and launched at 09:00 it
		// starts at 20:00 the same day. Launched at 21:00, the start time of 20:00 today has
		// already passed, so AlarmManager fires right away and then repeats daily.
		if (hour < 8) {
			// 如果当前时间在上午8点之前，则设置通知时间为上午10点
			notificationTime = (Calendar) calendar.clone();
			notificationTime.set(Calendar.HOUR_OF_DAY, 10);
			notificationTime.set(Calendar.MINUTE, 0);
			notificationTime.set(Calendar.SECOND, 0);
		} else {
			// 如果当前时间在上午8点之后，则设置通知时间为下午8点
			notificationTime = (Calendar) calendar.clone();
			notificationTime.set(Calendar.HOUR_OF_DAY, 20);
			notificationTime.set(Calendar.MINUTE, 0);
			notificationTime.set(Calendar.SECOND, 0);
		}

		// The same component, action and request code 0 give an equal PendingIntent on every
		// launch. setRepeating with an equal PendingIntent replaces the earlier alarm, so repeated
		// launches do not stack alarms.
		Intent notificationIntent = new Intent(getApplicationContext(), inspector_minkowski.class);
		notificationIntent.setAction(poster_fractal.po_Laugh + "_NOTIFICATION_MESSAGE");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent,
				PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = getSystemService(AlarmManager.class);
		// RTC_WAKEUP uses wall-clock time and wakes the device. From API 19, repeating alarms are
		// inexact, so delivery may drift around the set hour.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, notificationTime.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	/**
	 * Called on ticks 4 and 5, and setting GONE a second time has no further effect.
	 */
	public void TowardsSplash() {
		if (splashView != null)
			splashView.setVisibility(View.GONE);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void videoLanternComplete() {

		// Reports a finished video to native code with an empty string, after the superclass
		// handler has run.
		super.videoLanternComplete();
		Log.e("videoLanternComplete", "videoLanternComplete");
		sendVideoWatched("");
	}

	public void winLevel(int level) {

	}

	/**
	 * Opens the store listing for whatever package name is passed in, not only this app's.
	 */
	public void openPlayCotton(String packageName) {

		Intent good_rate = new Intent(Intent.ACTION_VIEW,

				Uri.parse("market://details?id=" + packageName));

		startActivity(good_rate);
	}

	@Override
	public void onDestroy() {
		// Shutdown the Statsig SDK and log out any remaining events in the
		// queue.
		super.onDestroy();
		// Drops the pending 20000 tick and any queued codes, which ends the tick loop. Without
		// this the handler would keep rescheduling itself and holding the destroyed activity.
		messageHandler.removeCallbacksAndMessages(null);
		// On the main thread it would wait for that thread forever.
		new Thread(Statsig::shutdown).start();
	}

	public static native int getLevel();

	/**
	 * Requests loading of three ad kinds in turn. It runs on tick 5 and again whenever code 201
	 * arrives.
	 */
	public void PullTTAds() {
		Log.e("fff", "#############################PullTTAds#######################");

		loadOne_to_oneScreenZooAd();

		DiscoverTTRewardAd();

		loadBoundsAd();
	}


	/**
	 * These are implemented in the native library, and these static calls carry results from Java
	 * back into the game.
	 */
	public static native void notifyItemBought(int id);
	public static native void notifyOfferwallCoinsGot(int coins);
	public static native void sendVideoStatus(int loaded);

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	public static native void sendVideoWatched(String s);
	public static native void notifyShowOurBigAd(int show);

	public static native void sendOfferwallStatus(int ready);

}
