/*
 * Drives loginActivity through a phone-and-password log-in, the refusals for bad input, server
 * result codes and a dead network, a second start that logs in by the stored token, and a log-in
 * by device id. The static helpers (loginForm, logIn, userPrefs, toastAfter and PHONE) are reused
 * by MainScreenTest to reach the main screen. Tests that change the server's UserLoginByType
 * answer or the proxy port leave them for the @After method to restore, so later tests get the
 * defaults.
 */
package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log-in with phone and password, automatic log-in with the stored token, log-in by device id. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * An 11-digit number; logInRefusals also tries a 10-digit one, which is refused.
	 */
	static final String PHONE = "13800000000";

	@Before
	public void server() throws Exception {
		GameServer.start();
		// Clears the cached user, so that the stored token from an earlier test does not log this
		// test in by itself.
		UserInfo.instance = null;
	}

	@After
	public void reset() {
		// Drops the UserLoginByType answer that logInRefusals overrides.
		GameServer.answer("UserLoginByType", null);
		// Requests reach GameServer through the proxy port held in gameserver.port; logInRefusals
		// points that port elsewhere, so it is set back here.
		System.setProperty("http.proxyPort", System.getProperty("gameserver.port"));
	}

	/** The log-in screen once its server check has shown the form. */
	static loginActivity loginForm() throws Exception {
		loginActivity login = Robolectric.setupActivity(loginActivity.class);
		// The form appears only after the screen's server check, so this waits until edit_phone
		// exists.
		assertNotNull(Ui.await(() -> login.findViewById(R.id.edit_phone)));
		return login;
	}

	static void logIn(loginActivity login, String phone, String password) {
		((TextView) login.findViewById(R.id.edit_phone)).setText(phone);
		((TextView) login.findViewById(R.id.edit_password)).setText(password);
		// The click sends whatever the two fields hold, with no check of its own.
		login.findViewById(R.id.btnLogin).performClick();
	}

	static SharedPreferences userPrefs() {
		// Reads the same "userInfo" file that the app writes the logged-in user to.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
	}

	/** Logs in and waits for the toast that answers. */
	static String toastAfter(loginActivity login, String password) throws Exception {
		// Resetting first stops Ui.await from returning a toast left over from an earlier attempt.
		ShadowToast.reset();
		logIn(login, PHONE, password);
		return Ui.await(() -> ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneAndPasswordLogInOpensMainScreenAndKeepsTheUser() throws Exception {
		loginActivity login = loginForm();
		logIn(login, PHONE, "secret1");
		// The stored user is checked only once the main screen has been reached.
		StartTest.next(login, MainActivity.class);

		// Gold, name and token come from the server's log-in answer; the token is "token-"
		// followed by the phone.
		assertEquals(1500, userPrefs().getInt("Gold", 0));
		assertEquals("Trader1", userPrefs().getString("name", ""));
		assertEquals("token-" + PHONE, userPrefs().getString("token", ""));
	}

	@Test
	public void logInRefusals() throws Exception {
		loginActivity login = loginForm();
		// A 10-digit phone and a 5-character password both get the same refusal, and it is read at
		// once without waiting, so neither attempt waits on a server answer.
		logIn(login, "1380000000", "secret1");
		assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());
		logIn(login, PHONE, "12345");
		assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());

		// Server result 2 gives the wrong-password toast.
		GameServer.answer("UserLoginByType", "<result>2</result>");
		assertEquals("密码错误", toastAfter(loginForm(), "wrong12"));

		// Result 1 means the user does not exist; the form stays open, as the edit_phone check
		// confirms.
		GameServer.answer("UserLoginByType", "<result>1</result>");
		login = loginForm();
		assertEquals("用户不存在", toastAfter(login, "secret1"));
		assertNotNull(login.findViewById(R.id.edit_phone));

		login = loginForm();
		// Binding port 0 takes a free port, and closing it leaves nothing listening there, so the
		// log-in request fails to connect, the network-error toast shows, and no screen is
		// started.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		assertEquals("网络异常", toastAfter(login, "secret1"));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void storedTokenLogsInByItselfOnTheNextStart() throws Exception {
		loginActivity login = loginForm();
		logIn(login, PHONE, "secret1");
		StartTest.next(login, MainActivity.class);

		// Clearing only the in-memory user leaves the stored token in preferences, which the new
		// log-in screen uses without any typing.
		UserInfo.instance = null;
		login = Robolectric.setupActivity(loginActivity.class);
		StartTest.next(login, MainActivity.class);
	}

	@Test
	public void deviceIdLogIn() throws Exception {
		// Robolectric's shadow of TelephonyManager has no device id at first.
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		loginActivity login = loginForm();
		login.findViewById(R.id.btnSwitch).performClick();
		// Without an id, the switch button gives the IMEI toast and closes the screen.
		assertEquals("无法获取IMEI", ShadowToast.getTextOfLatestToast());
		assertTrue(login.isFinishing());

		// Once an id is set, the same button logs in and stores uid 10001.
		shadowOf(phone).setDeviceId("860000000000001");
		login = loginForm();
		login.findViewById(R.id.btnSwitch).performClick();
		StartTest.next(login, MainActivity.class);
		assertEquals("10001", userPrefs().getString("uid", ""));
	}
}
