package com.lanmera.common.platform;

import android.os.Process;

import com.dorvaza.xgame.Globals;
import com.lanmera.common.jni.PlatformJni;
import com.lanmera.common.utils.FileUtils;
import com.lanmera.platform.Platform;

/**
 * Between the game activity and this channel's Platform: each event is handed on as a type code.
 * Codes that Platform does not list fall through there.
 */
public class XgamePlatform {
	/**
	 * Other codes reach Platform straight from the native game, as the tests use them: 257 login,
	 * 258 charge, 259 logout, 275 user center, 281 login verify.
	 */
	private static final int TYPE_INIT = 256;
	private static final int TYPE_DESTROY = 261;
	private static final int TYPE_START = 262;
	private static final int TYPE_RESUME = 263;
	private static final int TYPE_PAUSE = 264;
	private static final int TYPE_STOP = 265;
	private static final int TYPE_NEW_INTENT = 266;
	private static final int TYPE_STOP_PAGE = 267;
	private static final int TYPE_EXIT_DIALOG = 268;

	// This channel has no exit dialog of its own.
	public static boolean isShowPlatformExitDialog = false;
	public static boolean isPlatformExitFinish = false;

	private static String platformToken;
	/**
	 * A charge reads this as the order extra; the tests' charge shows "order-7" in the pay answer.
	 */
	private static String chargStr;

	public static void createPlatform() {
		Platform.handlePlatform(TYPE_INIT, null);
	}

	public static void destroyPlatform() {
		Platform.handlePlatform(TYPE_DESTROY, null);
	}

	public static void startPlatform() {
		Platform.handlePlatform(TYPE_START, null);
	}

	public static void resumePlatform() {
		Platform.handlePlatform(TYPE_RESUME, null);
	}

	public static void pausePlatform() {
		Platform.handlePlatform(TYPE_PAUSE, null);
	}

	public static void stopPlatform() {
		Platform.handlePlatform(TYPE_STOP, null);
	}

	public static void newIntentPlatform() {
		Platform.handlePlatform(TYPE_NEW_INTENT, null);
	}

	public static void showStopPage() {
		Platform.handlePlatform(TYPE_STOP_PAGE, null);
	}

	public static void showExitDialog() {
		Platform.handlePlatform(TYPE_EXIT_DIALOG, null);
	}

	/**
	 * Globals must already hold an activity, or getContext gives null and this throws. The
	 * activity finishes before the process is killed.
	 */
	public static void exitGame() {
		Globals.getContext().finish();
		Process.killProcess(Process.myPid());
	}

	public static void setPlatformToken(String token) {
		platformToken = token;
	}

	/**
	 * Hands the token of the last login to the native game again; nothing before a login.
	 */
	public static void commonLoginVerify() {
		// Null until a login stores a token, and null again after setPlatformToken(null), so
		// verify before any login does nothing.
		if (platformToken != null) {
			FileUtils.prints("login verify ===> token : " + platformToken);
			// Only the token is passed on; first is empty and last is 0.
			PlatformJni.nativeOpenYouaiGame("", platformToken, 0);
		}
	}

	public static void setChargStr(String str) {
		chargStr = str;
	}

	public static String getChargStr() {
		return chargStr;
	}
}
