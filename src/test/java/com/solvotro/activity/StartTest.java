/*
 * Tests the start-up path from WelcomeActivity through GuideActivity or straight to loginActivity,
 * and how loginActivity reacts to the version.xml reply: a maintenance notice, a network failure
 * and an update offer. next is used by the other activity tests too: it waits for the started
 * intent, checks its target class and builds that activity. The server is started before each
 * test, and its version answer and the http.proxyPort property are restored afterwards because two
 * tests change them.
 */
package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.server.GameServer;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The start path: splash, guide on the first run, then the log-in screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void server() throws Exception {
		GameServer.start();
	}

	@After
	public void reset() {
		GameServer.answer("/version.xml", null);
		// http.proxyPort is the standard Java proxy setting for HTTP connections; the failure test
		// points it at a closed port, so it is set back to the gameserver.port value here.
		System.setProperty("http.proxyPort", System.getProperty("gameserver.port"));
	}

	/** Builds the activity that the given one starts (waiting for its worker threads). */
	static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		// The intent appears only after the activity's worker threads have started the next
		// screen, hence the wait.
		Intent intent = Ui.await(() -> shadowOf(from).getNextStartedActivity());
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// setup takes the new activity through create, start and resume so its views can be
		// queried at once.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void firstStartShowsGuideWhoseButtonStoresFlagAndOpensLogin() throws Exception {
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		GuideActivity guide = next(welcome, GuideActivity.class);
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guidePages);
		// The guide has three pages; the start button is clicked on the last one.
		assertEquals(3, pages.getAdapter().getCount());
		pages.setCurrentItem(2);
		guide.findViewById(R.id.guide_start_Btn).performClick();

		// Reading with a default of true means a missing flag fails the check, so the button must
		// have stored false in the k_line preferences.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("k_line", Context.MODE_PRIVATE)
				.getBoolean("isfirst", true));
		next(guide, loginActivity.class);
	}

	@Test
	public void secondStartGoesToLoginForm() throws Exception {
		// commit writes synchronously, so WelcomeActivity reads false and skips the guide.
		RuntimeEnvironment.getApplication().getSharedPreferences("k_line", Context.MODE_PRIVATE).edit()
				.putBoolean("isfirst", false).commit();
		loginActivity login = next(Robolectric.setupActivity(WelcomeActivity.class), loginActivity.class);
		assertNotNull(Ui.await(() -> login.findViewById(R.id.edit_phone)));
	}

	@Test
	public void serverStatus2ShowsItsNotice() throws Exception {
		// Status 2 shows the server's notice in a dialog instead of the login form; its yes button
		// finishes the activity.
		GameServer.answer("/version.xml", "<config><serverstatus>2</serverstatus>"
				+ "<servernotice>Closed for maintenance</servernotice></config>");
		loginActivity login = Robolectric.setupActivity(loginActivity.class);
		// The lambda gives null until a dialog exists, so the wait covers the time the version
		// check takes.
		TextView notice = Ui.await(() -> ShadowDialog.getLatestDialog() == null ? null
				: (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.propt_msg));
		assertEquals("Closed for maintenance", notice.getText().toString());
		assertNull(login.findViewById(R.id.edit_phone));
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		assertTrue(login.isFinishing());
	}

	@Test
	public void noServerShowsTheNetworkFailure() throws Exception {
		// Binding to port 0 takes a free port, and closing it leaves a port with nothing
		// listening, so the request fails and the network-failure notice is shown.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		Robolectric.setupActivity(loginActivity.class);
		TextView notice = Ui.await(() -> ShadowDialog.getLatestDialog() == null ? null
				: (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.propt_msg));
		assertEquals("用户登陆失败，网络异常", notice.getText().toString());
	}

	@Test
	public void newerVersionIsOfferedAndLaterShowsTheLoginForm() throws Exception {
		// Version 99 is offered as an update ahead of the login form; declining with the negative
		// button lets the form appear.
		GameServer.answer("/version.xml", "<config><serverstatus>1</serverstatus><serverlist>203.0.113.10:9080</serverlist>"
				+ "<stockupdatetime>1</stockupdatetime><version>99</version><apkurl>http://203.0.113.10:8036/k_line.apk</apkurl></config>");
		loginActivity login = Robolectric.setupActivity(loginActivity.class);
		AlertDialog offer = Ui.await(() -> ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("检测到新版本，立即更新吗？", shadowOf(offer).getMessage().toString());
		assertNull(login.findViewById(R.id.edit_phone));
		offer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertNotNull(Ui.await(() -> login.findViewById(R.id.edit_phone)));
	}
}
