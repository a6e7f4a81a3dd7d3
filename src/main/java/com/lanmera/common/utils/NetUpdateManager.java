package com.lanmera.common.utils;

public class NetUpdateManager {

	/**
	 * Nothing in this program registers with the update manager, so there is nothing to undo.
	 */
	public static void unregister() {
	}
}
