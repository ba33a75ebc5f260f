/*
 * Runs KlineMainActivity under Robolectric for its three intent types: 0 is the win-rate rank, 1
 * is the profit rank, and 2 is a notice page whose URL travels in the "title" extra. The @Before
 * method starts GameServer and stores user 10001 in shared preferences, so every screen opened
 * afterwards asks the server as that user. Each test builds the screen with open, then polls with
 * Ui.await until the server's answer has filled the list or the web view, and only then compares
 * the shown texts.
 */
package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;
import com.solvotro.ui.WebFragment;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The K-line ranks and the notice page of KlineMainActivity, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KlineRankTest {

	@Before
	public void logIn() throws Exception {
		GameServer.start();
		// Clears the shared static user so that getInstance is not handed a user left over from an
		// earlier test.
		UserInfo.instance = null;
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("10001");
		user.setToken("token1");
		user.setFigureKey("0");
		// Writes the user to shared preferences, where the screens read the id and token for their
		// requests.
		user.saveToPrefs();
	}

	/**
	 * Builds and sets up the activity, then reports window focus to it as well, because setup
	 * alone does not report focus.
	 */
	private static KlineMainActivity open(int type, String title) {
		return Robolectric.buildActivity(KlineMainActivity.class,
				new Intent().putExtra("title", title).putExtra("type", type)).setup().windowFocusChanged(true).get();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void winRateRankShowsTheOwnRateTheListAndThePlayCount() throws Exception {
		KlineMainActivity ranks = open(0, "胜率排行");
		// The list's adapter stays null until the rank answer has arrived, so the lambda returns
		// null and Ui.await keeps polling until then.
		ListView list = Ui.await(() -> {
			ListView l = ranks.findViewById(R.id.listView);
			return l.getAdapter() == null ? null : l;
		});
		// These three texts come from the server's win-rate answer for user 10001, which has a
		// rate of 62.50% and rank 12.
		assertEquals("Trader1", text(ranks.getWindow().getDecorView(), R.id.stats_title));
		assertEquals("胜率：62.50%", text(ranks.getWindow().getDecorView(), R.id.stats_rate));
		assertEquals("12", text(ranks.getWindow().getDecorView(), R.id.stats_count));
		// Builds row 0 straight from the adapter, with no layout pass, so its texts can be read
		// even though the list was never measured.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Trader2", text(row, R.id.para_id));
		assertEquals("80.00%", text(row, R.id.value_view));
		// fewer than 10 games played: the title bar offers the play count
		ranks.findViewById(R.id.btnTool).performClick();
		// The latest dialog is the one the btnTool click opened, and its text names the user's 8
		// games.
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_info)
				.contains("你当前玩的局数：8局"));
	}

	@Test
	public void totalProfitRankShowsADashForNoRank() throws Exception {
		KlineMainActivity ranks = open(1, "收益排行");
		// Waits only for the adapter, because the stats header is read after the list has been
		// filled.
		assertNotNull(Ui.await(() -> ((ListView) ranks.findViewById(R.id.listView)).getAdapter()));
		assertEquals("收益：3636", text(ranks.getWindow().getDecorView(), R.id.stats_rate));
		// The profit rank shows "--" where the rank number would go, and this screen hides btnTool
		// altogether.
		assertEquals("--", text(ranks.getWindow().getDecorView(), R.id.stats_count));
		assertEquals(View.GONE, ranks.findViewById(R.id.btnTool).getVisibility());
	}

	@Test
	public void aNoticeOpensItsPage() throws Exception {
		String url = "http://k.service.example/traderule.html";
		// For type 2 the "title" extra carries the page URL, while the title bar shows fixed
		// notice text.
		KlineMainActivity notice = open(2, url);
		assertEquals("公告", text(notice.getWindow().getDecorView(), R.id.txtTitle));
		// The last loaded URL is null until WebFragment has loaded its page, and mapping null
		// through keeps Ui.await polling.
		assertEquals(url, Ui.await(() -> shadowOf(WebFragment.webView).getLastLoadedUrl() == null ? null
				: shadowOf(WebFragment.webView).getLastLoadedUrl()));
	}

	@Test
	public void theTitleBarSharesTheScreen() {
		KlineMainActivity ranks = open(1, "收益排行");
		// OnekeyShare.shown keeps the last share that was shown, and its titleUrl carries uid
		// 10001 from the @Before user.
		ranks.findViewById(R.id.btnShare).performClick();
		assertTrue(OnekeyShare.shown.titleUrl.startsWith("http://share.example/weibo/show.php?uid=10001&id="));
		assertTrue(OnekeyShare.shown.imagePath.endsWith("/wxshare.png"));
	}
}
