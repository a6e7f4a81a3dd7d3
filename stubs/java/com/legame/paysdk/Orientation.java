/*
 * Stand-in for the leyo pay and sign-in SDK's screen orientation.
 */
package com.legame.paysdk;

public enum Orientation {
	ORIENTATION_LANDSCAPE
}
