/*
 * Shares static state with no locking: config numbers that onStatsigInitialize sets, the app-open
 * ad holder that laugh_yet loads through, and the activity file_as shows ads on.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

// What the engine reads from Java.
public class CJni {
	public static int firebaseAbTestConfig;
	public static int gameConfigShowAdLevel;
	public static int gameConfigShowOurAdLevel;
	public static int gameConfigShowAdFrequency;
	public static int gameConfigShowAdPackageid;
	public static file_as po_PrimeEverywhere;
	public static Activity po_Exception;
}
