/*
 * Main game activity that lets one instance run per process: onCreate reads a flag on the
 * application object, finishes any second instance, and for the first sets up globals, a
 * home-screen shortcut, push and the platform layer. Lifecycle callbacks pass on to matching
 * XgamePlatform hooks, and onStop with onResume show the platform's stop page after a return from
 * the background. The back key opens a local or platform exit dialog, and exitActivity runs the
 * teardown. Result, focus and instance-state callbacks go to optional listeners set through the
 * setters.
 */
package com.dorvaza.xgame;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.sharesdk.ShareSDKUtils;

import com.lanmera.common.platform.XgamePlatform;
import com.lanmera.common.utils.DownloadApk;
import com.lanmera.common.utils.NetUpdateManager;
import com.lanmera.common.utils.XgameHelper;
import com.lanmera.push.PushServiceManager;
import com.dorvaza.sharesdk.R;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Xgame extends Cocos2dxActivity {

	/**
	 * Set false in onStop only when no foreground process carries this package name; onResume then
	 * shows the stop page once and sets it back to true.
	 */
	private boolean isAppForeground = true;
	/** True from this instance's start as the main activity until its teardown has run. */
	private boolean ownsPlatform = false;
	/**
	 * Each listener slot holds one callback; a later setter call replaces it, and a null slot
	 * makes the matching callback skip the forward.
	 */
	private OnDestroyListener onDestroyListener;
	private ActivityResultListener activityResultListener = null;
	private WindowFocusChangedListener windowFocusChangedListener = null;
	private SaveInstanceStateListener saveInstanceStateListener = null;
	private RestoreInstanceStateListener restoreInstanceStateListener = null;
	private XgameApplication app;

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast needs the manifest to name XgameApplication as the application class, otherwise
		// it throws ClassCastException.
		app = (XgameApplication) getApplicationContext();

		// The flag lives on the Application, so it outlives this activity; a second instance
		// finishes itself and leaves Globals and the platform with the first.
		if (app.getMainActivityRun()) {
			finish();
			return;
		} else {
			app.setMainActivityRun(true);
			ownsPlatform = true;
		}

		Globals.init(this);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// addShortCut may return null, and then no broadcast is sent, but the have_shortcut key is
		// still set to true.
		Intent shortCutIntent = XgameHelper.addShortCut(getString(R.string.app_name), getPackageName());
		if (shortCutIntent != null) {
			sendBroadcast(shortCutIntent);
		}
		Cocos2dxHelper.setBoolForKey("have_shortcut", true);

		Globals.load();
		PushServiceManager.init(this);
		// The platform is created here, so the start and resume hooks called from onStart and
		// onResume, which follow onCreate, act on a created platform.
		XgamePlatform.createPlatform();

		ShareSDKUtils.prepare(Globals.getContext().getApplicationContext());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, volume up and volume down are consumed and return true; the volume keys move the
		// music stream one step and show the system volume bar, and any other key goes to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			AudioManager am = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, // 调高音量
					AudioManager.FLAG_SHOW_UI);
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			AudioManager am = (AudioManager) this
					.getSystemService(Context.AUDIO_SERVICE);
			am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, // 调低音量
					AudioManager.FLAG_SHOW_UI);
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	private void exit() {
		// When the platform draws its own exit dialog, teardown happens here only if
		// isPlatformExitFinish is already true after showExitDialog returns; otherwise this call
		// leaves the activity running.
		if (!XgamePlatform.isShowPlatformExitDialog) {
			showExitDialog();
		} else {
			XgamePlatform.showExitDialog();
			if (XgamePlatform.isPlatformExitFinish) {
				exitActivity();
			}
		}
	}

	public void showExitDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("退出游戏");
		dialog.setMessage("确定退出吗？");
		dialog.setPositiveButton("确定", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Teardown runs before XgamePlatform.exitGame, so the platform is destroyed and
				// the destroy listener called before the game exits.
				exitActivity();
				XgamePlatform.exitGame();
			}
		});

		dialog.setNegativeButton("取消", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// The negative button's dialog.cancel() also lands here, as does a back press on the
		// dialog, so both clear DownloadApk.ISSHOWINGDIALOG.
		dialog.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				DownloadApk.ISSHOWINGDIALOG = false;
			}
		});

		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// exitActivity runs only for the main instance and only once, even after the exit dialog.
		exitActivity();
	}

	@Override
	protected void onStart() {
		super.onStart();
		XgamePlatform.startPlatform();
	}

	@Override
	protected void onResume() {
		super.onResume();
		XgamePlatform.resumePlatform();
		// For example, if onStop finds the package not in the foreground, the next onResume calls
		// showStopPage once; a later resume with no such stop skips it.
		if (!isAppForeground) {
			XgamePlatform.showStopPage();
			isAppForeground = true;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent, and it is set before the
		// platform hook runs.
		setIntent(intent);
		XgamePlatform.newIntentPlatform();
	}

	@Override
	protected void onPause() {
		super.onPause();
		XgamePlatform.pausePlatform();
	}

	@Override
	protected void onStop() {
		super.onStop();
		XgamePlatform.stopPlatform();
		// Checked after stopPlatform; a null process list counts as background too.
		if (!isAppOnForeground()) {
			isAppForeground = false;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void exitActivity() {
		if (!ownsPlatform) {
			return;
		}
		ownsPlatform = false;
		// Teardown order: platform first, then the update manager is unregistered, then the game's
		// destroy listener if one is set.
		XgamePlatform.destroyPlatform();
		NetUpdateManager.unregister();
		if (onDestroyListener != null) {
			onDestroyListener.destroyGame();
		}
	}

	/**
	 * Scans running processes for one whose name equals the package name exactly and whose
	 * importance is IMPORTANCE_FOREGROUND; a process with a suffixed name does not match, and a
	 * null list returns false.
	 */
	private boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public interface OnDestroyListener {
		public void destroyGame();
	}

	public void setDestroyGameListener(OnDestroyListener destroyListener) {
		this.onDestroyListener = destroyListener;
	}

	public interface ActivityResultListener {
		/**
		 * Gets each onActivityResult call after the base class, with the same request code, result
		 * code and data.
		 */
		public void activtiyResultCallBack(int requestCode, int resultCode,
				Intent data);
	}

	public void setActivityResultListener(ActivityResultListener listener) {
		this.activityResultListener = listener;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (activityResultListener != null) {
			activityResultListener.activtiyResultCallBack(requestCode,
					resultCode, data);
		}
	}

	public interface WindowFocusChangedListener {
		public void windowFocusChangedCallBack(boolean isFocus);
	}

	public void setWindowFocusChangedListener(
			WindowFocusChangedListener listener) {
		this.windowFocusChangedListener = listener;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (windowFocusChangedListener != null) {
			windowFocusChangedListener.windowFocusChangedCallBack(hasFocus);
		}
	}

	public interface SaveInstanceStateListener {
		public void saveInstanceStateCallBack(Bundle savedInstanceState);
	}

	public void setSaveInstanceStateListener(SaveInstanceStateListener listener) {
		this.saveInstanceStateListener = listener;
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The listener writes into the same bundle after the base class has saved its state.
		if (saveInstanceStateListener != null) {
			saveInstanceStateListener
					.saveInstanceStateCallBack(savedInstanceState);
		}
	}

	public interface RestoreInstanceStateListener {
		public void restoreInstanceStateCallBack(Bundle savedInstanceState);
	}

	public void setRestoreInstanceStateListener(
			RestoreInstanceStateListener listener) {
		this.restoreInstanceStateListener = listener;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Gets the bundle only after the base class has restored its own state from it.
		if (restoreInstanceStateListener != null) {
			restoreInstanceStateListener
					.restoreInstanceStateCallBack(savedInstanceState);
		}
	}
}
