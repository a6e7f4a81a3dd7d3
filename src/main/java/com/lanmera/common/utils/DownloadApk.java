/*
 * Holds one static flag, read and written across the app, that marks a download dialog as showing.
 */
package com.lanmera.common.utils;

public class DownloadApk {
	public static boolean ISSHOWINGDIALOG = false;
}
