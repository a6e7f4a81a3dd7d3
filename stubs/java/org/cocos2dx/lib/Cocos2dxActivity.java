/*
 * Stand-in for the Cocos2d-x engine's Java activity: the engine and its scenes are not part of
 * this project, so this only readies Cocos2dxHelper for the game activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}
}
