/*
 * Stand-in for the leyo pay and sign-in SDK's toolbar positions, as view gravities.
 */
package com.legame.paysdk;

import android.view.Gravity;

public enum FloatViewPosition {
	LEFT_CENTER(Gravity.LEFT | Gravity.CENTER_VERTICAL);

	final int gravity;

	FloatViewPosition(int gravity) {
		this.gravity = gravity;
	}
}
