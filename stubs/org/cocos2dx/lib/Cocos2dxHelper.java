// Stand-in for the Cocos2d-x engine's helper: the engine is the host's, so init only says it ran.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxHelper {

	public static void init(Activity activity) {
		// Real init prepares assets, sound.
		Log.i("Cocos2dxHelper", "init");
	}
}
