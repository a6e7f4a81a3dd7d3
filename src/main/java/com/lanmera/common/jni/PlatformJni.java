package com.lanmera.common.jni;

/**
 * Calls from the platform into the native game.
 */
public class PlatformJni {

	public static native void nativeOnInit();

	/**
	 * Login verify passes an empty first, the stored token and 0 as last.
	 */
	public static native void nativeOpenYouaiGame(String first, String token, int last);
}
