/*
 * Application object shared by the process's activities: loads an extra native library for two
 * package names and holds the flag Xgame uses to allow one main instance.
 */
package com.dorvaza.xgame;

import android.content.pm.ApplicationInfo;

import com.baidu.frontia.FrontiaApplication;

public class XgameApplication extends FrontiaApplication {
	private boolean isMainActivityRun = false;
	
	@Override
	public void onCreate() {
		super.onCreate();
		ApplicationInfo appInfo = getApplicationInfo();
		String name = appInfo.packageName;
		if (name.equals("com.dorvaza.xgame_ydjd")
				|| name.equals("com.dorvaza.xgame_jzjh")) {
			System.loadLibrary("megjb");
		}
	}

	public void setMainActivityRun(boolean flag) {
		isMainActivityRun = flag;
	}

	public boolean getMainActivityRun() {
		return isMainActivityRun;
	}

}
