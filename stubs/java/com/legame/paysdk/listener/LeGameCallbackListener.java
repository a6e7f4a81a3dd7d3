/*
 * Stand-in for the leyo pay and sign-in SDK's callback: a status (0 is success) and its data.
 */
package com.legame.paysdk.listener;

public interface LeGameCallbackListener<T> {
	void onGameCallback(int status, T data);
}
