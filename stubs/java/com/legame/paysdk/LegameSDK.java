/*
 * Stand-in for the leyo pay and sign-in SDK: no account or payment service is reached. It answers
 * through the given callbacks at once: init with 0; login with 0 and a new token, or with the
 * status a test set; pay unpaid, unless a test set it paid; logout and the user center with 0.
 * The toolbar is a small floating view on the given activity.
 */
package com.legame.paysdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.legame.paysdk.listener.LeGameCallbackListener;

import java.util.UUID;

public class LegameSDK {
	private static final int STATUS_UNPAID = -1;

	private static LegameSDK sdk;
	private int loginStatus = 0;
	private boolean paid = false;
	private View toolBar;

	public interface LegameInitListener {
		void initFinished(int errorCode, String msg);
	}

	public static LegameSDK defaultSDK() {
		if (sdk == null) {
			sdk = new LegameSDK();
		}
		return sdk;
	}

	/** For a test only: the status that login answers with, 0 (success) by default. */
	public void setLoginStatus(int status) {
		loginStatus = status;
	}

	/** For a test only: whether pay answers paid; it answers unpaid by default. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void init(Activity activity, Orientation orientation, boolean debug,
			LegameInitListener listener) {
		listener.initFinished(0, activity.getClass().getSimpleName() + " " + orientation);
	}

	public void login(Activity activity, LeGameCallbackListener<String> listener) {
		if (loginStatus == 0) {
			listener.onGameCallback(0, UUID.randomUUID().toString());
		} else {
			listener.onGameCallback(loginStatus, "login answered " + loginStatus);
		}
	}

	public void pay(Activity activity, float amount, String appExt,
			LeGameCallbackListener<String> listener) {
		String order = amount + " for " + appExt;
		if (paid) {
			listener.onGameCallback(0, "paid " + order);
		} else {
			listener.onGameCallback(STATUS_UNPAID, "unpaid " + order);
		}
	}

	public void logout(Activity activity, LeGameCallbackListener<String> listener) {
		listener.onGameCallback(0, "logged out");
	}

	public void openUserCenter(Activity activity, LeGameCallbackListener<Void> listener) {
		listener.onGameCallback(0, null);
	}

	public void createToolBar(Activity activity, FloatViewPosition position) {
		destoryToolBar();
		toolBar = new View(activity);
		toolBar.setBackgroundColor(0xFF2E7D32);
		int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
		activity.addContentView(toolBar, new FrameLayout.LayoutParams(size, size, position.gravity));
	}

	public void destoryToolBar() {
		if (toolBar != null) {
			((ViewGroup) toolBar.getParent()).removeView(toolBar);
			toolBar = null;
		}
	}
}
