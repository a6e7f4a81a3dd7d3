/*
 * Checks that the receiver registered at launch turns a broadcast of each action stored in the
 * Postfile preferences into a notice. Each stored value holds a title and a message separated by
 * '#', and the assertions read both back. "empty" is stored with no value and "unknown" is not
 * stored, so only two notices result.
 */
package com.lanmera.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorvaza.xgame.Xgame;
import com.dorvaza.xgame.xianxia.leyo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ServiceReceiverTest {

	@Test
	public void storedActionsPostTheirNotices() {
		Application app = RuntimeEnvironment.getApplication();
		// The preferences are written before launch because PushServiceManager.init reads the
		// action keys once, when it registers the receiver.
		app.getSharedPreferences("Postfile", 0).edit()
				.putString("gift", "Gift#Come and get it")
				.putString("boss", "Boss#The boss is up")
				.putString("empty", "")
				.commit();
		Robolectric.buildActivity(Xgame.class).setup();

		for (String action : new String[] {"gift", "boss", "empty", "unknown"}) {
			app.sendBroadcast(new Intent(action));
		}
		// Broadcasts are delivered on the main looper, so it is idled before the notices are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();

		ShadowNotificationManager notices = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		assertEquals(2, notices.size());
		// Each notice is looked up by the id the receiver is expected to give that action.
		Notification boss = notices.getNotification(1000 + 2 + 15 + 19 + 19);
		assertEquals("Boss", boss.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Notification gift = notices.getNotification(1000 + 7 + 9 + 6 + 20);
		assertEquals("Come and get it", gift.tickerText);
		assertEquals("Come and get it", gift.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Gift", gift.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(R.drawable.icon, gift.icon);
		assertEquals(Notification.FLAG_AUTO_CANCEL, gift.flags & Notification.FLAG_AUTO_CANCEL);
		// The content intent opens Xgame, since a PushInfo built from Postfile has no url.
		assertEquals(Xgame.class.getName(),
				shadowOf(gift.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
