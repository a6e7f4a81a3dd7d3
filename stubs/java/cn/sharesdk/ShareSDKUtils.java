/*
 * Stand-in for the ShareSDK sharing library: prepare only keeps the application context that
 * sharing would run with; nothing is shared.
 */
package cn.sharesdk;

import android.content.Context;

public class ShareSDKUtils {
	private static Context context;

	public static void prepare(Context appContext) {
		context = appContext;
	}
}
