/*
 * Launches the game activity Xgame under Robolectric and checks what it hands to the launcher, the
 * platform and the system: a shortcut sent once, a single running instance, lifecycle teardown,
 * the back-key exit dialog, volume keys and the listener hooks. Each test starts a fresh activity
 * with setup(). The number of views in the content frame shows whether the pay SDK's toolbar, and
 * so a login, is live.
 */
package com.dorvaza.xgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lanmera.common.platform.XgamePlatform;
import com.lanmera.common.utils.DownloadApk;
import com.lanmera.common.utils.FileUtils;
import com.lanmera.platform.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XgameTest {

	/**
	 * The token is static in XgamePlatform and outlives each test in the same process, so without
	 * this a login in one test would give a later verify a token to hand on.
	 */
	@After
	public void forgetLogin() {
		XgamePlatform.setPlatformToken(null);
	}

	/**
	 * Counts install-shortcut broadcasts sent so far, so a later launch can be checked not to send
	 * another.
	 */
	private static int shortcutBroadcasts() {
		int count = 0;
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The tests expect the game to add no views of its own here, so 1 means the SDK toolbar is
	 * shown and 0 means it is gone.
	 */
	private static int toolBars(Activity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
	}

	@Test
	public void launchBroadcastsShortcutOnceAndInitialisesPlatform() {
		// setup() runs create, start, resume and visible, so all launch work, including the
		// shortcut broadcast and platform init, is done by the next line.
		ActivityController<Xgame> first = Robolectric.buildActivity(Xgame.class).setup();
		Xgame game = first.get();

		assertEquals(1, shortcutBroadcasts());
		// Taking the first broadcast as the shortcut holds only while launch sends nothing before
		// it.
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("Xgame", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent launch = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals(Xgame.class.getName(), launch.getComponent().getClassName());
		assertTrue(Cocos2dxHelper.getBoolForKey("have_shortcut", false));
		assertTrue((game.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("正在初始化中，请稍等!", ShadowToast.getTextOfLatestToast());
		// The SDK's init callback builds this text from the activity's simple name and the
		// orientation: "Xgame" plus "ORIENTATION_LANDSCAPE", with error code 0.
		assertEquals("init finish ===> errorCode : 0 , msg : Xgame ORIENTATION_LANDSCAPE",
				ShadowLog.getLogsForTag(FileUtils.TAG).get(0).msg);
		assertSame(game, Globals.getContext());

		// A second Xgame while the first runs finishes itself and takes nothing over.
		Xgame second = Robolectric.buildActivity(Xgame.class).create().get();
		// create() alone is enough here, because the duplicate is expected to finish in onCreate
		// before any platform init; the log count, still 1, confirms init did not run again.
		assertTrue(second.isFinishing());
		assertSame(game, Globals.getContext());
		assertEquals(1, ShadowLog.getLogsForTag(FileUtils.TAG).size());

		// A later launch, in a new process, finds the shortcut recorded.
		first.pause().stop().destroy();
		((XgameApplication) RuntimeEnvironment.getApplication()).setMainActivityRun(false);
		// Clearing the application's running flag makes this launch act like the first in a new
		// process; the shortcut count stays 1 because have_shortcut is still stored in the
		// preferences.
		Xgame later = Robolectric.buildActivity(Xgame.class).setup().get();
		assertSame(later, Globals.getContext());
		assertEquals(1, shortcutBroadcasts());
	}

	@Test
	public void lifecycleIsHandedToThePlatformAndDestroyTearsDown() {
		ActivityController<Xgame> controller = Robolectric.buildActivity(Xgame.class).setup();
		Xgame game = controller.get();
		List<String> destroyed = new ArrayList<>();
		game.setDestroyGameListener(() -> destroyed.add("destroyGame"));
		// Login succeeds with the SDK's default status 0 and adds its toolbar, which gives the
		// single child view counted next.
		Platform.handlePlatform(257, null);
		assertEquals(1, toolBars(game));
		// A duplicate that finished itself leaves the live game's platform alone when destroyed.
		Robolectric.buildActivity(Xgame.class).create().destroy();
		// Still 1: destroying the duplicate must leave the live game's toolbar in place.
		assertEquals(1, toolBars(game));

		// Back from the background: the process list no longer shows the game in front.
		shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.emptyList());
		// With an empty process list the game does not appear to be in front, so restart and
		// resume run the path for coming back from the background.
		controller.pause().stop().restart().start().resume();
		controller.newIntent(new Intent(Intent.ACTION_VIEW));
		// The new intent is expected to replace the activity's intent, so getIntent now shows its
		// action.
		assertEquals(Intent.ACTION_VIEW, game.getIntent().getAction());
		controller.pause().stop().destroy();

		// After destroy the toolbar is gone, and the destroy listener has fired exactly once.
		assertEquals(0, toolBars(game));
		assertEquals(Collections.singletonList("destroyGame"), destroyed);
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		ActivityController<Xgame> controller = Robolectric.buildActivity(Xgame.class).setup();
		Xgame game = controller.get();
		List<String> destroyed = new ArrayList<>();
		game.setDestroyGameListener(() -> destroyed.add("destroyGame"));
		// Logs in first so that there is a toolbar for the confirm path to tear down.
		Platform.handlePlatform(257, null);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// Cancel clears the download dialog flag and leaves the game running.
		DownloadApk.ISSHOWINGDIALOG = true;
		// true means the back key is consumed: it opens a confirm dialog instead of finishing the
		// activity.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs anything the click posted to the main thread before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(DownloadApk.ISSHOWINGDIALOG);
		assertFalse(game.isFinishing());
		assertTrue(destroyed.isEmpty());

		// Confirm tears down and ends the game.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Collections.singletonList("destroyGame"), destroyed);
		assertEquals(0, toolBars(game));
		assertTrue(game.isFinishing());
		// ShadowProcess records the kill instead of ending the test process; finishing the
		// activity and then killing myPid matches what XgamePlatform.exitGame does.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		// The destroy that follows does not tear down a second time.
		controller.pause().stop().destroy();
		// Still one entry, because onDestroy does not repeat the teardown already done on confirm.
		assertEquals(Collections.singletonList("destroyGame"), destroyed);
	}

	@Test
	public void volumeKeysRaiseAndLowerMusic() {
		Xgame game = Robolectric.buildActivity(Xgame.class).setup().get();
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// Starting at 5 makes the steps visible: one raise gives 6, and two lowers then give 4, so
		// each key press moves the music stream by one step.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void listenerHooksReachTheListenerThatWasSet() {
		ActivityController<Xgame> controller = Robolectric.buildActivity(Xgame.class).setup();
		Xgame game = controller.get();
		Bundle state = new Bundle();
		Intent data = new Intent("result");

		// None set: nothing fails.
		game.onActivityResult(1, Activity.RESULT_OK, data);
		game.onWindowFocusChanged(true);
		controller.saveInstanceState(state);
		game.onRestoreInstanceState(state);

		List<Object> calls = new ArrayList<>();
		// All four listeners add to one list, so its order checks the calls in turn: the result
		// intent, the focus flag, the saved bundle and the restored bundle.
		game.setActivityResultListener((requestCode, resultCode, result) -> calls.add(result));
		game.setWindowFocusChangedListener(calls::add);
		game.setSaveInstanceStateListener(calls::add);
		game.setRestoreInstanceStateListener(calls::add);
		game.onActivityResult(1, Activity.RESULT_OK, data);
		game.onWindowFocusChanged(false);
		// Saving goes through the controller, so onSaveInstanceState receives the same bundle that
		// reaches the listener.
		controller.saveInstanceState(state);
		game.onRestoreInstanceState(state);
		assertEquals(4, calls.size());
		assertSame(data, calls.get(0));
		assertEquals(false, calls.get(1));
		assertSame(state, calls.get(2));
		assertSame(state, calls.get(3));
	}
}
