/*
 * Exercises MainActivity's bottom tabs for app account 20001 with the game server running. The
 * tests cover the portfolio tab's account page and its buy and sell links into StockMainActivity,
 * code suggestions from the bundled stock list, an expired session, and the community tab's two
 * child pages and its login listener. page() idles the looper and returns whatever fragment is in
 * root_fragments, so it reflects the latest tab click. Ui.await is used as a poll that returns
 * once its supplier gives a non-null value. Reply overrides made with GameServer.answer are undone
 * in tearDown.
 */
package com.solvotro.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.MainActivity;
import com.solvotro.activity.StockMainActivity;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.database.KlineDao;
import com.solvotro.login.CommunityLoginListener;
import com.solvotro.server.GameServer;
import com.solvotro.ui.CommunityFragment;
import com.solvotro.ui.FriendCircleFragment;
import com.solvotro.ui.PortfolioFragment;
import com.umeng.comm.core.listeners.Listeners.SimpleFetchListener;
import com.umeng.comm.core.nets.responses.LoginResponse;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.ui.fragments.CommunityMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The main screen's account and community tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainScreenTradingTest {

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// The account is set after the activity is built but before any tab is clicked, so the tab
		// pages load as 20001.
		GameServer.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		UserInfo user = UserInfo.getInstance(activity);
		user.setUserId("20001");
		user.setToken("t20001");
		user.setUserName("Trader1");
	}

	@After
	public void tearDown() {
		// Undoes the override of the account reply made by some tests.
		GameServer.answer("GetStockUserInfoV1", null);
		// the tabs keep the shown one here
		ServerUrls.mode = 0;
	}

	private Fragment page() {
		// Idles first so the tab click's fragment transaction has committed.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.root_fragments);
	}

	@Test
	public void theAccountPageOpensTheTradingScreens() throws Exception {
		activity.findViewById(R.id.main_tab_portfolio).performClick();
		assertTrue(page() instanceof PortfolioFragment);
		View view = page().getView();
		ListView holdings = (ListView) view.findViewById(R.id.holdingList);
		// The holdings adapter appears once the account reply has been shown.
		Ui.await(() -> holdings.getAdapter());
		// 资产总额, the account's totalmoney
		assertEquals("100000.0", ((TextView) view.findViewById(R.id.assetText)).getText().toString());

		// tabBuy starts StockMainActivity with type 1 and title 买入, the extras the trading screens
		// pick their page from.
		view.findViewById(R.id.tabBuy).performClick();
		Intent buy = shadowOf(activity).getNextStartedActivity();
		assertEquals(StockMainActivity.class.getName(), buy.getComponent().getClassName());
		assertEquals(1, buy.getIntExtra("type", -1));
		assertEquals("买入", buy.getStringExtra("title"));

		// a holding's row opens its links; its detail link opens type 6 for its code
		View row = holdings.getAdapter().getView(0, null, holdings);
		row.findViewById(R.id.rowLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A fresh row is built after the click, since the shown selection comes from the adapter's
		// state.
		row = holdings.getAdapter().getView(0, null, holdings);
		assertEquals(View.VISIBLE, row.findViewById(R.id.selectedLayout).getVisibility());
		row.findViewById(R.id.sellTextView).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent sell = shadowOf(activity).getNextStartedActivity();
		assertEquals(2, sell.getIntExtra("type", -1));
		// The sell intent's parameter joins code, quantity and name with commas: 600000, 1000
		// shares, 浦发银行.
		assertEquals("600000,1000,浦发银行", sell.getStringExtra("parameter"));
	}

	@Test
	public void anAccountWithFundsInCentsStillLoads() throws Exception {
		String replies = new String(Files.readAllBytes(Paths.get("stubs", "server", "replies.xml")), StandardCharsets.UTF_8);
		// Takes the default account reply between its tags in replies.xml; 20 is the length of
		// "<GetStockUserInfoV1>".
		String reply = replies.substring(replies.indexOf("<GetStockUserInfoV1>") + 20, replies.indexOf("</GetStockUserInfoV1>"));
		// Only enablemoney changes, to the fractional 50000.5; the page still loads and shows the
		// unchanged total 100000.0.
		GameServer.answer("GetStockUserInfoV1", reply.replace("<enablemoney>50000<", "<enablemoney>50000.5<"));
		activity.findViewById(R.id.main_tab_portfolio).performClick();
		View view = page().getView();
		Ui.await(() -> ((ListView) view.findViewById(R.id.holdingList)).getAdapter());
		assertEquals("100000.0", ((TextView) view.findViewById(R.id.assetText)).getText().toString());
	}

	@Test
	public void buyingSuggestsCodesFromTheBundledStockList() throws Exception {
		activity.findViewById(R.id.main_tab_portfolio).performClick();
		View portfolio = page().getView();
		// the account page fills the local stock table from the bundled list
		Ui.await(() -> new KlineDao(activity).countStocks() > 0 ? "" : null);
		portfolio.findViewById(R.id.tabBuy).performClick();
		StockMainActivity trading = Robolectric.buildActivity(StockMainActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View buy = trading.getSupportFragmentManager().findFragmentById(R.id.detailArea).getView();
		AutoCompleteTextView code = (AutoCompleteTextView) buy.findViewById(R.id.bscodeEditText);
		// The code field gets its adapter once the stock table is ready; typing 60003 then leaves
		// the one match 600036 招商银行.
		Ui.await(() -> code.getAdapter());
		code.setText("60003");
		ListAdapter suggestions = code.getAdapter();
		assertEquals(1, (int) Ui.await(() -> suggestions.getCount() > 0 ? suggestions.getCount() : null));
		View row = suggestions.getView(0, null, null);
		assertEquals("600036 招商银行", ((TextView) row).getText().toString().trim());
		// Calls the item listener directly, as picking the suggestion would, which fills in the
		// name and loads the order book.
		code.getOnItemClickListener().onItemClick(null, row, 0, 0);
		ListView book = (ListView) buy.findViewById(R.id.stocklist);
		Ui.await(() -> book.getAdapter());
		assertEquals("招商银行", ((TextView) buy.findViewById(R.id.bsnameText)).getText().toString().trim());
		assertEquals("5000", ((TextView) buy.findViewById(R.id.tv_sse_max_buy_ratio)).getText().toString());
	}

	@Test
	public void anExpiredSessionAsksToLogInAgain() throws Exception {
		// Result 3 in the account reply is the one that brings up the dialog asking to log in
		// again.
		GameServer.answer("GetStockUserInfoV1", "<result>3</result>");
		activity.findViewById(R.id.main_tab_portfolio).performClick();
		// Only idles, so the fragment is attached and has sent its request.
		page();
		assertTrue(Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? "" : null) != null);
	}

	@Test
	public void theCommunityTabShowsThePublicCommunityAndTheFriendCircles() throws Exception {
		activity.findViewById(R.id.main_tab_community).performClick();
		assertTrue(page() instanceof CommunityFragment);
		CommunityFragment community = (CommunityFragment) page();
		// The community page hosts its pages in community_content, the public community first and
		// visible.
		Fragment first = community.getChildFragmentManager().findFragmentById(R.id.community_content);
		assertTrue(first instanceof CommunityMainFragment);
		assertTrue(first.isVisible());

		// ll_change_order switches to the friend circles, hiding the first page rather than
		// removing it.
		community.getView().findViewById(R.id.ll_change_order).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first.isHidden());
		boolean circles = false;
		// The circles page is found by type among all child fragments.
		for (Fragment f : community.getChildFragmentManager().getFragments()) {
			circles |= f instanceof FriendCircleFragment && f.isVisible();
		}
		assertTrue(circles);

		// the community signs in as the app's user
		assertTrue(LoginSDKManager.getInstance().getCurrentSDK() instanceof CommunityLoginListener);
		final List<LoginResponse> replies = new ArrayList<LoginResponse>();
		// The response is checked right after login returns, so the listener must have been called
		// during the call.
		LoginSDKManager.getInstance().getCurrentSDK().login(activity, new SimpleFetchListener<LoginResponse>() {
			@Override
			public void onComplete(LoginResponse response) {
				replies.add(response);
			}
		});
		assertEquals("20001", replies.get(0).result.id);
		assertEquals("Trader1", replies.get(0).result.name);
	}
}
