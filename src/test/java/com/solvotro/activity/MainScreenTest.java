/*
 * Logs in through the real log-in form before each test, so every test starts on MainActivity,
 * held in main, with GameServer answering. The helpers click a view and wait for what follows:
 * opened returns the started intent, bannerPage returns the first banner image once it has loaded,
 * page returns the fragment a tab shows, and dialogView reads the latest dialog. The tests cover
 * the home banner and tiles, the avatar fetch, the heartbeat service, the "me" rows, the tabs and
 * ServerUrls.mode, the back-key exit and the log-out. The @After method drops the GetAdvertiseUrl
 * answer overridden by the banner test.
 */
package com.solvotro.activity;

import static com.solvotro.activity.LoginTest.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.server.GameServer;
import com.solvotro.service.DataApplication;
import com.solvotro.service.HeartBeatService;
import com.solvotro.ui.CommunityFragment;
import com.solvotro.ui.FriendCircleFragment;
import com.solvotro.ui.HomeFragment;
import com.solvotro.ui.PortfolioFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The main screen after log-in: home banner and tiles, avatar, heartbeat, exit and log-out. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	MainActivity main;

	@Before
	public void logIn() throws Exception {
		GameServer.start();
		UserInfo.instance = null;
		// Resets the avatar flag so that avatarIsFetched sees it set by this log-in, not by an
		// earlier test.
		DataApplication.isFingure = 0;
		loginActivity login = LoginTest.loginForm();
		LoginTest.logIn(login, PHONE, "secret1");
		main = StartTest.next(login, MainActivity.class);
	}

	/** Clicks the view and returns the screen it opens. */
	Intent opened(View view) throws Exception {
		view.performClick();
		// getNextStartedActivity returns null until the click has started a screen, so Ui.await
		// polls until then.
		return Ui.await(() -> shadowOf(main).getNextStartedActivity());
	}

	/** The home banner's first page, once its picture has come. */
	ImageView bannerPage() throws Exception {
		ImageView page = Ui.await(() -> {
			// The pager has no children until the advert answer arrives; child 0 is then the first
			// page's ImageView.
			ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
			return pager.getChildCount() == 0 ? null : (ImageView) pager.getChildAt(0);
		});
		// The image has no drawable until its picture has downloaded.
		assertNotNull(Ui.await(() -> page.getDrawable()));
		return page;
	}

	@Test
	public void homeShowsBannerAndItsTilesOpenTheirScreens() throws Exception {
		Intent ad = opened(bannerPage());
		// The default advert answer has type 2, which opens KlineMainActivity with the link in the
		// "title" extra, as in KlineRankTest's notice test.
		assertEquals(2, ad.getIntExtra("type", -1));
		assertEquals("http://203.0.113.10:8036/faq.html", ad.getStringExtra("title"));
		assertEquals(KlineMainActivity.class.getName(), ad.getComponent().getClassName());

		Intent rank = opened(main.findViewById(R.id.winRank));
		assertEquals("胜率榜", rank.getStringExtra("title"));
		assertEquals(KlineMainActivity.class.getName(), rank.getComponent().getClassName());
		Intent game = opened(main.findViewById(R.id.thirdActionLayout));
		// The third tile opens GameChooseActivity with type 1002.
		assertEquals(1002, game.getIntExtra("type", -1));
		assertEquals(GameChooseActivity.class.getName(), game.getComponent().getClassName());
	}

	@Test
	public void bannerOfType2OpensItsLinkInTheBrowser() throws Exception {
		// Overrides the answer with one advert whose adtype is 2, whose linkurl is the product
		// page, and whose adurl is its picture.
		GameServer.answer("GetAdvertiseUrl", "<result>0</result><ad><adid>2</adid>"
				+ "<adurl>http://203.0.113.10:8036/banner/1.png</adurl>"
				+ "<linkurl>http://203.0.113.10:8036/product.html</linkurl><adtype>2</adtype></ad>");
		// Clicks the home tab again after the override, so the banner read below is built from the
		// new answer.
		main.findViewById(R.id.main_tab_home).performClick();
		Intent browser = opened(bannerPage());
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// An adtype of 2 opens linkurl with ACTION_VIEW instead of KlineMainActivity.
		assertEquals("http://203.0.113.10:8036/product.html", browser.getDataString());
	}

	@After
	public void reset() {
		GameServer.answer("GetAdvertiseUrl", null);
	}

	@Test
	public void avatarIsFetched() throws Exception {
		// isFingure becomes 1 once the avatar is fetched, and fingure must then hold it.
		assertNotNull(Ui.await(() -> DataApplication.isFingure == 1 ? DataApplication.fingure : null));
	}

	@Test
	public void theHeartbeatServiceIsStarted() {
		// Reads the first service started since log-in, which must be the heartbeat.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(HeartBeatService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void meItemsOpenTheirPages() throws Exception {
		Intent help = opened(main.findViewById(R.id.main_mime_help));
		assertEquals(MimeMainActivity.class.getName(), help.getComponent().getClassName());
		// The help row opens page type 8 and the messages row opens type 4, matching the order of
		// MimeAccountTest.ITEMS.
		assertEquals(8, help.getIntExtra("type", -1));
		assertEquals("帮助", help.getStringExtra("title"));
		assertEquals(4, opened(main.findViewById(R.id.main_mime_messages)).getIntExtra("type", -1));
	}

	/** Clicks the tab and returns the page it shows. */
	Object page(int tab) throws Exception {
		main.findViewById(tab).performClick();
		// Runs the pending fragment transaction on the main looper, so the fragment is in place
		// before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// The title bar must show the clicked tab's own label.
		assertEquals(((TextView) main.findViewById(tab)).getText(),
				((TextView) main.findViewById(R.id.activity_name_txt)).getText());
		return main.getSupportFragmentManager().findFragmentById(R.id.root_fragments);
	}

	@Test
	public void tabsReachTheMainPages() throws Exception {
		assertTrue(page(R.id.main_tab_circle) instanceof FriendCircleFragment);
		assertTrue(page(R.id.main_tab_portfolio) instanceof PortfolioFragment);
		// The portfolio tab sets ServerUrls.mode to 2, and the home tab sets it back to 0.
		assertEquals(2, ServerUrls.mode);
		assertTrue(page(R.id.main_tab_community) instanceof CommunityFragment);
		assertTrue(page(R.id.main_tab_home) instanceof HomeFragment);
		assertEquals(0, ServerUrls.mode);
	}

	static TextView dialogView(int id) {
		return (TextView) ShadowDialog.getLatestDialog().findViewById(id);
	}

	@Test
	public void backKeyAsksBeforeExit() {
		// Calls onKeyDown directly with a back-key press, which shows the exit dialog.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出吗？", dialogView(R.id.dialog_info).getText().toString());
		// Cancel keeps the screen open; the second back press is confirmed and finishes it.
		dialogView(R.id.dialog_cacBtn).performClick();
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialogView(R.id.dialog_retu_ConBtn).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void logOutReturnsToTheLoginForm() throws Exception {
		main.onExitRequested();
		assertEquals("确定要注销当前账号吗？", dialogView(R.id.dialog_info).getText().toString());
		// In this dialog the cancel button is labelled with the exit text.
		assertEquals("退出", dialogView(R.id.dialog_cacBtn).getText().toString());
		dialogView(R.id.dialog_retu_ConBtn).performClick();

		// Confirming kills the process, as recorded by Robolectric's process shadow, and stores
		// tokenType 0.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertEquals(0, LoginTest.userPrefs().getInt("tokenType", -1));
		// Clears the user as a killed process would, before the log-in screen opens again.
		UserInfo.instance = null;
		loginActivity login = StartTest.next(main, loginActivity.class);
		assertNotNull(Ui.await(() -> login.findViewById(R.id.edit_phone)));
	}
}
