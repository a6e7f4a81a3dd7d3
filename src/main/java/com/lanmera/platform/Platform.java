/*
 * Dispatches numeric platform request codes to one shared, lazily created leyoManager. Code 256
 * initialises it with the global context, and other codes log in, charge, log out, tear down, open
 * the user centre or verify login. Unknown codes do nothing.
 */
package com.lanmera.platform;

import com.lanmera.common.platform.PlatformBean;
import com.dorvaza.xgame.Globals;

public class Platform {
	private static leyoManager manager = null;
	
	public static void handlePlatform(int type,PlatformBean bean){
		// The manager outlives each call, so the activity stored by the 256 request is reused by
		// every later request.
		if(manager == null){
			manager = new leyoManager();
		}
		switch(type){
		case 256:
			manager.init(Globals.getContext());
			break;
		case 257:
			manager.login();
			break;
		case 258:
			// Only this case reads bean, so other codes tolerate a null bean.
			manager.charge(bean.getPayAmount());
			break;
		case 259:
			manager.logout();
			break;
		case 261:
			manager.destroy();
			break;
		case 275:
			manager.showCenter();
			break;
		case 281:
			manager.loginVerify();
			break;
		}
		
	}
}
