/*
 * Writes info-level log lines under a single tag, which the tests read back by that tag.
 */
package com.lanmera.common.utils;

import android.util.Log;

public class FileUtils {
	public static final String TAG = "Xgame";

	public static void prints(String msg) {
		Log.i(TAG, msg);
	}
}
