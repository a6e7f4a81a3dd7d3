/*
 * Builds the launcher broadcast that adds a home-screen shortcut for a package, with the game's
 * icon, unless the engine's key-value store already records one.
 */
package com.lanmera.common.utils;

import android.content.Context;
import android.content.Intent;

import com.dorvaza.xgame.Globals;
import com.dorvaza.xgame.xianxia.leyo.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class XgameHelper {

	/**
	 * The launcher's install-shortcut broadcast for the package, or null once "have_shortcut" has
	 * been recorded.
	 */
	public static Intent addShortCut(String name, String packageName) {
		// The method only reads have_shortcut and never sets it, so two calls before something
		// else records it give two intents.
		if (Cocos2dxHelper.getBoolForKey("have_shortcut", false)) {
			return null;
		}
		Context context = Globals.getContext();
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// getLaunchIntentForPackage returns null for a package with no launcher activity, which
		// would leave the shortcut without a target.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				context.getPackageManager().getLaunchIntentForPackage(packageName));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
		return shortcut;
	}
}
