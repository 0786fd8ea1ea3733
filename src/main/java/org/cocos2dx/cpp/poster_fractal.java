/*
 * Constants: the Statsig client key the tests initialize with, and the app's package id.
 */
package org.cocos2dx.cpp;

import lll.mahjong.jungle.BuildConfig;

public class poster_fractal {
	// Placeholder: the project's Statsig client key is not in the code.
	public static final String statsigKey = "client-placeholder-key";
	public static final String po_Laugh = BuildConfig.APPLICATION_ID;
}
