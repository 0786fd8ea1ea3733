/*
 * Prints a run of the real launch instead of asserting. It waits for Statsig, opens the manifest's
 * launcher activity, then prints each second for about 10 s which view lies under the splash and
 * whether the splash shows. Messages from the msg property follow, one per simulated second, and
 * every intent the game opens is printed with its extras.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.statsig.androidsdk.Statsig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// Starts the game as a phone would, then sends it the engine's messages of -Dmsg=1,3,... one a second.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Statsig answers from its own thread through the main looper: let it before the game opens.
		for (int i = 0; i < 50 && ShadowLog.getLogsForTag("fff").stream().noneMatch(log -> log.msg.equals("onStatsigInitialize")); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}
		System.out.println("Statsig: " + Statsig.INSTANCE.getInitializeResponseJson().getEvaluationDetails());
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// Throws ClassCastException unless the manifest's launcher is Game.
		Game game = (Game) Robolectric.buildActivity(launcher, launch).setup().get();
		for (int second = 0; second <= 10; second++) {
			ViewGroup content = game.findViewById(android.R.id.content);
			System.out.println(second + " s: " + content.getChildAt(0).getClass().getSimpleName() + " under splash "
					+ (content.getChildAt(1).isShown() ? "shown" : "hidden"));
			run(app);
		}
		// With msg unset, the split gives one empty entry, which the blank check skips; a value
		// with spaces such as "1, 3" makes parseInt throw.
		for (String message : System.getProperty("msg", "").split(",")) {
			if (!message.isBlank()) {
				System.out.println("engine sends " + message);
				game.cppMsgSendToJava(Integer.parseInt(message));
				run(app);
			}
		}
	}

	private static void run(Application app) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Drains every intent started during that second; the loop ends when none is left.
		for (Intent opened; (opened = shadowOf(app).getNextStartedActivity()) != null; ) {
			Intent inner = opened.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
			System.out.println("opened " + opened + " " + opened.getExtras() + (inner == null ? "" : " " + inner.getExtras()));
		}
	}
}
