package com.lanmera.push;

import android.content.Context;
import android.content.IntentFilter;

import com.lanmera.post.ServiceReceiver;

public class PushServiceManager {

	/**
	 * Registers one ServiceReceiver on the application context for the actions stored as keys in
	 * the Postfile preferences now.
	 */
	public static void init(Context context) {
		Context app = context.getApplicationContext();
		IntentFilter filter = new IntentFilter();
		// Actions are read once, here. Keys added to Postfile later are not heard until init runs
		// again. With no keys, the filter holds no action and matches no broadcast.
		for (String action : app.getSharedPreferences("Postfile", 0).getAll().keySet()) {
			filter.addAction(action);
		}
		app.registerReceiver(new ServiceReceiver(), filter);
	}
}
