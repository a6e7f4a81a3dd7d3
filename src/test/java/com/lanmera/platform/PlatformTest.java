/*
 * Calls Platform.handlePlatform with each type code the native game sends, after a real Xgame
 * launch, and checks the log lines and toolbar that the SDK callbacks produce. The codes used are
 * 256 for init, 257 login, 258 charge, 259 logout, 261 destroy, 275 user center and 281 login
 * verify. The @After resets the static token, the charge string and the SDK's test switches so
 * they cannot leak into the next test.
 */
package com.lanmera.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dorvaza.xgame.Xgame;
import com.lanmera.common.platform.PlatformBean;
import com.lanmera.common.platform.XgamePlatform;
import com.lanmera.common.utils.FileUtils;
import com.legame.paysdk.LegameSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the native game starts it: Platform.handlePlatform after Xgame has launched. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
	private Xgame game;

	@Before
	public void launch() {
		game = Robolectric.buildActivity(Xgame.class).setup().get();
		// Launch itself logs the init line, so clearing the log here keeps it out of each test's
		// list.
		ShadowLog.clear();
	}

	@After
	public void resetStatics() {
		XgamePlatform.setPlatformToken(null);
		XgamePlatform.setChargStr(null);
		LegameSDK.defaultSDK().setLoginStatus(0);
		LegameSDK.defaultSDK().setPaid(false);
	}

	private static List<String> logs() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FileUtils.TAG)) {
			lines.add(item.msg);
		}
		return lines;
	}

	private int toolBars() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount();
	}

	@Test
	public void initUsesTheKeptActivityInLandscape() {
		ShadowToast.reset();
		// Init can run again on the kept activity and logs the same line as at launch.
		Platform.handlePlatform(256, null);
		assertEquals("正在初始化中，请稍等!", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("init finish ===> errorCode : 0 , msg : Xgame ORIENTATION_LANDSCAPE"), logs());
	}

	@Test
	public void loginKeepsTheTokenThatVerifyHandsOnAgain() {
		// Verify before any login logs nothing, since commonLoginVerify acts only once a token is
		// set.
		Platform.handlePlatform(281, null);
		assertEquals(List.of(), logs());

		Platform.handlePlatform(257, null);
		assertEquals(1, toolBars());
		// The token is a fresh random UUID on each run, so the test reads it back out of the login
		// log line instead of fixing it in advance.
		String token = logs().get(0).replace("login finish ===> status : 0 , data : ", "");
		assertEquals("login success", logs().get(1));

		Platform.handlePlatform(281, null);
		assertEquals("login verify ===> token : " + token, logs().get(2));
	}

	@Test
	public void cancelledLoginKeepsNothing() {
		// With a non-zero login status the test expects a "cancelled" log, no toolbar and no
		// token, so the verify that follows adds no line.
		LegameSDK.defaultSDK().setLoginStatus(-1010);
		Platform.handlePlatform(257, null);
		Platform.handlePlatform(281, null);
		assertEquals(List.of("login finish ===> status : -1010 , data : login answered -1010",
				"login canceled"), logs());
		assertEquals(0, toolBars());
	}

	@Test
	public void chargeStaysUnpaidUnlessTheTestPays() {
		XgamePlatform.setChargStr("order-7");
		// The amount travels as an int in PlatformBean and reaches the SDK as a float, so 6 is
		// logged as 6.0; the order text is the charge string set above.
		Platform.handlePlatform(258, new PlatformBean(6));
		LegameSDK.defaultSDK().setPaid(true);
		Platform.handlePlatform(258, new PlatformBean(30));
		assertEquals(List.of("pay call back ===> status : -1 , data : unpaid 6.0 for order-7",
				"pay call back ===> status : 0 , data : paid 30.0 for order-7"), logs());
	}

	@Test
	public void logoutAndDestroyTakeTheToolbarAway() {
		Platform.handlePlatform(257, null);
		// Logout removes the toolbar; the second pair of calls shows that destroy (261) also
		// removes it after a fresh login.
		Platform.handlePlatform(259, null);
		assertEquals(0, toolBars());
		assertTrue(logs().contains("logout call back ===> status : 0 , data : logged out"));

		Platform.handlePlatform(257, null);
		Platform.handlePlatform(261, null);
		assertEquals(0, toolBars());
	}

	@Test
	public void userCenterOpens() {
		// The user-center callback carries no data, and string concatenation logs that null as
		// "null".
		Platform.handlePlatform(275, null);
		assertEquals(List.of("openUserCenter call back ===> status : 0 , data : null"), logs());
	}
}
