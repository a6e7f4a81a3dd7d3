/*
 * Turns a broadcast into a status-bar notification using text stored in the private "Postfile"
 * preferences. The entry whose key equals the intent action supplies a value that is split on '#'.
 * Its first two parts, plus an id derived from the key by Str2Int, build a PushInfo that
 * showNotification posts. The notification opens either a URL or the game activity.
 */
package com.lanmera.post;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dorvaza.xgame.xianxia.leyo.R;

import java.util.Map;

public class ServiceReceiver extends BroadcastReceiver {

	private void initConfig(Context context) {
	}

	public void onReceive(Context context, Intent intent) {
		initConfig(context);
		PushInfo myPush;

		SharedPreferences settings = context.getSharedPreferences(
				"Postfile", Context.MODE_PRIVATE);
		Map<String, ?> allContent = settings.getAll();
		String action = intent.getAction();
		// Preference keys are unique, so at most one entry matches the action.
		for (Map.Entry<String, ?> entry : allContent.entrySet()) {
			if (entry.getKey().equals(action)) {
				// A non-empty value must contain a '#', because index 1 of the split result is
				// read.
				if (!entry.getValue().equals("")) {
					// Appending "" gives the string form of non-string preference values too.
					String str = entry.getValue() + "";
					String[] updateStr = str.split("#");
					myPush = new PushInfo(Str2Int(entry.getKey()), entry.getKey(),
							updateStr[0], updateStr[1]);
					setNotiType(context, myPush);
				}
			}
		}
	}

	// 显示通知栏
	public void setNotiType(Context context, PushInfo pushInfo) {
		if (pushInfo != null)
			showNotification(context, pushInfo);
	}

	// 通知栏显示
	private void showNotification(Context context, PushInfo pushInfo) {
		NotificationManager myNotiManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent notifyIntent;

		try {
			// With a URL the intent views that URI; without one it opens the game class found by
			// name, and a missing class drops the notification silently.
			if (pushInfo.getUrl() != null) {
				notifyIntent = new Intent();
				notifyIntent.setAction(Intent.ACTION_VIEW);
				notifyIntent.addCategory(Intent.CATEGORY_BROWSABLE);
				Uri contentUrl = Uri.parse(pushInfo.getUrl());
				notifyIntent.setData(contentUrl);
			} else {
				notifyIntent = new Intent(context, Class.forName("com.dorvaza.xgame.Xgame"));
				notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				notifyIntent.setAction(Intent.ACTION_MAIN);
			}
		} catch (Exception e) {
			return;
		}
		// Added on both branches, so an existing instance of the target activity clears the
		// activities above it.
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent appIntent = PendingIntent.getActivity(
				context.getApplicationContext(), 0, notifyIntent, 0);

		Notification myNoti = new Notification();
		myNoti.tickerText = pushInfo.getMessage();
		myNoti.icon = R.drawable.icon;

		// Auto-cancel removes the notification once the user taps it.
		myNoti.flags = Notification.FLAG_AUTO_CANCEL;
		myNoti.setLatestEventInfo(context.getApplicationContext(), pushInfo.getTitle(),
				pushInfo.getMessage(), appIntent);

		// Posting with an id already shown replaces that notification. Keys with the same letter
		// sum share an id, e.g. "ab" and "c" both give 1003.
		myNotiManager.notify(pushInfo.getId(), myNoti); // 第一个参数代表 NotificationID
	}
	
	public interface ServiceReceiverListener {
		public void showNotification(Context context, PushInfo pushInfo);
	}
	
	/**
	 * Adds each letter's alphabet position (a=1 to z=26) of the lowercased string to 1000, and
	 * non-letters add nothing. Null or empty yields 1000, and "Go1" gives 1000 + 7 + 15 = 1022.
	 */
	private static int Str2Int(String str) {
		int id = 1000;
		if (str != null) {
			char[] tempBuf = str.toLowerCase().toCharArray();
			for (int i = 0; i < tempBuf.length; i++) {
				int position = 1;
				for (char c = 'a'; c <= 'z'; c++) {
					if (tempBuf[i] == c) {
						id += position;
					}
					position++;
				}
			}
		}
		return id;
	}
}
