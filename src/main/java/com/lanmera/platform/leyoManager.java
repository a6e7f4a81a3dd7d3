/*
 * Wraps the LegameSDK singleton around one activity. init stores that activity and starts SDK
 * initialisation, and login, charge, logout and showCenter each pass the stored activity with a
 * callback that logs the outcome. A successful login creates the floating toolbar, saves the token
 * and notifies native code, while a successful logout or destroy removes the toolbar. Exceptions
 * from SDK calls are logged rather than rethrown, so callers get no failure signal.
 */
package com.lanmera.platform;

import android.app.Activity;
import android.widget.Toast;

import com.legame.paysdk.FloatViewPosition;
import com.legame.paysdk.LegameSDK;
import com.legame.paysdk.Orientation;
import com.legame.paysdk.listener.LeGameCallbackListener;
import com.lanmera.common.jni.PlatformJni;
import com.lanmera.common.platform.XgamePlatform;
import com.lanmera.common.utils.FileUtils;

public class leyoManager {
	
	/**
	 * Null until init runs, and every SDK call below passes it, so init must come first.
	 */
	private Activity mActivity = null;
	
	public void loginVerify(){
		XgamePlatform.commonLoginVerify();
	}

	public void init(Activity act){
		mActivity = act;
		
		try {
			Toast.makeText(mActivity, "正在初始化中，请稍等!", Toast.LENGTH_SHORT).show();
			LegameSDK.defaultSDK().init(mActivity, Orientation.ORIENTATION_LANDSCAPE,
					false, new LegameSDK.LegameInitListener() {
						
						@Override
						public void initFinished(int errorCode, String msg) {
							FileUtils.prints("init finish ===> errorCode : "+errorCode+" , msg : "+msg);
							// Native code is told initialisation finished whatever errorCode is,
							// because the code is only logged.
							PlatformJni.nativeOnInit();
						}
					});
		} catch (Exception e) {
			
			FileUtils.prints("调用第三次api LegameSDK.defaultSDK().init ====> exception msg : "+e.toString());
		}
	}
	
	public void login(){
		try {
			LegameSDK
			.defaultSDK()
			.login(mActivity,
					new LeGameCallbackListener<String>() {
						
						@Override
						public void onGameCallback(int status, String data) {
							FileUtils.prints("login finish ===> status : "+status+" , data : "+data);
							switch (status) {
							// Status 0 is the success path: the toolbar is shown at left centre,
							// and the raw data string is stored as the platform token and passed
							// to native code with an empty first argument and 0.
							case 0:
								FileUtils.prints("login success");
								LegameSDK.defaultSDK().createToolBar(
										mActivity, FloatViewPosition.LEFT_CENTER);
								XgamePlatform.setPlatformToken(data);
								PlatformJni.nativeOpenYouaiGame("", data, 0);
								break;
							// -1010 is only logged as a cancel, and any other status takes no
							// action.
							case -1010:
								FileUtils.prints("login canceled");
								break;
							}
						}
					});
			
		} catch (Exception e) {
			
			FileUtils.prints("调用第三次api LegameSDK.defaultSDK().login ====> exception msg : "+e.toString());
		}
	}
	
	public void charge(int price){
		try {
			// The charge string from XgamePlatform travels with the price to pay, and the pay
			// result is only logged, never forwarded to native code.
			String appExt = XgamePlatform.getChargStr();
			LegameSDK.defaultSDK().pay(mActivity, price, appExt,
					new LeGameCallbackListener<String>() {
						
						@Override
						public void onGameCallback(int status, String data) {
							FileUtils.prints("pay call back ===> status : "+status+" , data : "+data);
						}
					});
		} catch (Exception e) {
			FileUtils.prints("调用第三次api LegameSDK.defaultSDK().pay ====> exception msg : "+e.toString());
		}
		
	}
	
	public void logout(){
		try {
			LegameSDK
			.defaultSDK()
			.logout(mActivity, new LeGameCallbackListener<String>() {

				@Override
				public void onGameCallback(int status, String data) {
					FileUtils.prints("logout call back ===> status : "+status+" , data : "+data);
					if (status == 0) {
						LegameSDK.defaultSDK().destoryToolBar();
					}

				}
			});
		} catch (Exception e) {
			FileUtils.prints("调用第三次api LegameSDK.defaultSDK().login ====> exception msg : "+e.toString());
		}
		
	}
	
	public void showCenter(){
		try {
			LegameSDK.defaultSDK().openUserCenter(mActivity,
					new LeGameCallbackListener<Void>() {
						
						@Override
						public void onGameCallback(int status, Void data) {
							FileUtils.prints("openUserCenter call back ===> status : "+status+" , data : "+data);
							
						}
					});
		} catch (Exception e) {
			FileUtils.prints("调用第三次api LegameSDK.defaultSDK().openUserCenter ====> exception msg : "+e.toString());
		}
		
	}
	
	public void destroy(){
		// Unlike the other calls, this has no try/catch, so SDK exceptions propagate to Platform.
		LegameSDK.defaultSDK().destoryToolBar();
	}
}
