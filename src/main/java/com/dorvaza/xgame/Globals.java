package com.dorvaza.xgame;

import android.app.Activity;

/**
 * Holds the running game activity for the platform and the native game.
 */
public class Globals {
	/**
	 * Static and never cleared here, so it keeps the last activity passed to init; getContext
	 * gives null before init.
	 */
	private static Activity context;

	public static void init(Activity activity) {
		context = activity;
	}

	public static Activity getContext() {
		return context;
	}

	/**
	 * The game library's own start, run once the activity is kept.
	 */
	public static native void load();
}
