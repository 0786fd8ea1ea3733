// Stand-in for the Cocos2d-x engine's Java side (the engine is the host's, not this project's):
// loads the game's native library and puts the engine's view under what the game has shown.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public abstract class Cocos2dxActivity extends Activity {

	static {
		System.loadLibrary("MyGame");
	}

	/**
	 * Only adds the view; Cocos2d-x also starts its renderer.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ViewGroup) findViewById(android.R.id.content)).addView(onCreateView(), 0);
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
