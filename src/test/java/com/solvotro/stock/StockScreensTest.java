/*
 * Opens StockMainActivity directly with the extras the account page sends (title, type, parameter)
 * and follows the moves inside it: detail to buy, a done buy to the pending orders, the rules
 * page, and the ranking with subscribe, unsubscribe and a trader's account. Each move swaps the
 * fragment in detailArea and the title bar text. back() sends a back key down, and the tests check
 * that the previous fragment and title return. shown() idles first so the swaps have committed.
 */
package com.solvotro.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.StockMainActivity;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;
import com.solvotro.ui.BuyFragment;
import com.solvotro.ui.OrderListFragment;
import com.solvotro.ui.PositionFragment;
import com.solvotro.ui.StockDetailFragment;
import com.solvotro.ui.WebFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** StockMainActivity: the trading screens reached from the account page, and the moves between them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockScreensTest {

	private StockMainActivity activity;

	@Before
	public void setUp() throws Exception {
		GameServer.start();
	}

	@After
	public void tearDown() {
		// Undoes the ranking reply override made by aSeventhSubscriptionIsRefused.
		GameServer.answer("GetSubscribeAndRank", null);
	}

	/** The activity as the account page opens it: a title, a type and its parameter. */
	private StockMainActivity open(String title, int type, String parameter) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StockMainActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("type", type);
		intent.putExtra("parameter", parameter);
		// The account is set before the activity is built, so its screens see it from the start.
		UserInfo user = UserInfo.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
		user.setUserId("20001");
		user.setToken("t20001");
		user.setRank(1);
		// Window focus is granted as well as the normal lifecycle.
		activity = Robolectric.buildActivity(StockMainActivity.class, intent).setup().windowFocusChanged(true).get();
		return activity;
	}

	private Fragment shown() {
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.detailArea);
	}

	private String title() {
		return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
	}

	private void back() {
		// Only the key down event is sent, and the tests expect that alone to go back one screen.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aHoldingsDetailOpensBuyingAndBackReturns() throws Exception {
		// Type 6 with a code opens the holding detail.
		open("交易明细", 6, "600000");
		assertTrue(shown() instanceof StockDetailFragment);
		View detail = shown().getView();
		// Waits for the stock's name, so the detail has loaded before its buy button is used.
		Ui.await(() -> ((TextView) detail.findViewById(R.id.stockInfoNameValue)).getText().length() > 0 ? "" : null);
		detail.findViewById(R.id.trade_buy_button).performClick();
		assertTrue(shown() instanceof BuyFragment);
		assertEquals("买入", title());
		View buy = shown().getView();
		// The buy page opens with the detail's code, 600000, filled in.
		assertEquals("600000", Ui.await(() -> {
			String code = ((TextView) buy.findViewById(R.id.bscodeEditText)).getText().toString();
			return code.isEmpty() ? null : code;
		}));
		back();
		assertTrue(shown() instanceof StockDetailFragment);
		assertEquals("交易明细", title());
	}

	@Test
	public void aDoneBuyShowsThePendingOrders() throws Exception {
		// For type 1 the parameter is the code and the name separated by a space.
		open("买入", 1, "600000 浦发银行");
		View buy = shown().getView();
		ListView book = (ListView) buy.findViewById(R.id.stocklist);
		// Waits for the order book before submitting the buy.
		Ui.await(() -> book.getAdapter() == null ? null : "");
		buy.findViewById(R.id.buyButton).performClick();
		// The move to the order list follows the server's reply, so it is awaited.
		assertTrue(Ui.await(() -> shown() instanceof OrderListFragment ? "" : null) != null);
		assertEquals("撤单", title());
		back();
		assertTrue(shown() instanceof BuyFragment);
	}

	@Test
	public void theRulesLinkShowsTheRulesPage() throws Exception {
		// Type 2 with no parameter opens the sell page with no holding chosen.
		open("卖出", 2, null);
		shown().getView().findViewById(R.id.trade_rules_link).performClick();
		assertTrue(shown() instanceof WebFragment);
		assertEquals("交易规则", title());
		back();
		assertEquals("卖出", title());
	}

	@Test
	public void ranksSubscriptionsAndATradersAccount() throws Exception {
		open("排行榜", 5, null);
		ListView list = (ListView) shown().getView().findViewById(R.id.listview);
		ListAdapter adapter = Ui.await(() -> list.getAdapter());
		// The default ranking reply gives two rows; row 1 is not yet subscribed.
		assertEquals(2, adapter.getCount());
		View trader3 = adapter.getView(1, null, list);
		assertEquals("+订阅", ((TextView) trader3.findViewById(R.id.subscribeTextView)).getText().toString());
		// taps within a second of the last are dropped
		Thread.sleep(1000);
		// Reset so the awaited toast is the subscribe reply and not an earlier one.
		ShadowToast.reset();
		trader3.findViewById(R.id.subscribeTextView).performClick();
		assertEquals("订阅成功!", Ui.await(() -> ShadowToast.getTextOfLatestToast()));
		// A row rebuilt from the adapter shows the new state.
		assertEquals("+已订阅", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.subscribeTextView)).getText().toString());

		// ll_change_order switches the list to the subscriptions, still two rows.
		shown().getView().findViewById(R.id.ll_change_order).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());
		Thread.sleep(1000);
		ShadowToast.reset();
		list.getAdapter().getView(1, null, list).findViewById(R.id.subscribeTextView).performClick();
		assertEquals("退订成功!", Ui.await(() -> ShadowToast.getTextOfLatestToast()));
		// Unsubscribing drops the row from this list, leaving one.
		assertEquals(1, list.getAdapter().getCount());
		// Clicking the remaining row opens that trader's account, titled 实盘大战.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertTrue(shown() instanceof PositionFragment);
		assertEquals("实盘大战", title());
		View account = shown().getView();
		assertEquals("Trader2的帐户", Ui.await(() -> {
			String label = ((TextView) account.findViewById(R.id.assetLable)).getText().toString();
			return label.isEmpty() ? null : label;
		}));
		ListView holdings = (ListView) account.findViewById(R.id.holdList);
		assertEquals("招商银行", ((TextView) holdings.getAdapter().getView(0, null, holdings)
				.findViewById(R.id.quoteCodeTextView)).getText().toString());
		assertEquals("35000", ((TextView) account.findViewById(R.id.assetCountValue)).getText().toString());
		// the trader's history tab
		account.findViewById(R.id.ll_change_order).performClick();
		// The history tab swaps the holdings list's adapter to RecordAdapter; waiting on that type
		// keeps the old rows from being read.
		assertEquals("20150601", Ui.await(() -> holdings.getAdapter() instanceof com.solvotro.base.adapter.RecordAdapter
				? ((TextView) holdings.getAdapter().getView(0, null, holdings).findViewById(R.id.date_view)).getText().toString() : null));
	}

	@Test
	public void aSeventhSubscriptionIsRefused() throws Exception {
		// The user's own rank is 9, and the loop adds six subscriptions for users 20002 to 20007
		// (i runs from 2 to 7).
		StringBuilder reply = new StringBuilder("<result>0</result><user><userid>20009</userid><nick>Trader9</nick>"
				+ "<rank>9</rank><profit>0.1</profit><imageurl>null</imageurl><figure>1</figure><Issubscribe>0</Issubscribe></user>");
		for (int i = 2; i < 8; i++) {
			reply.append("<s><userid>2000" + i + "</userid><nick>T</nick><rank>" + i + "</rank><profit>0.1</profit>"
					+ "<imageurl>null</imageurl><figure>1</figure></s>");
		}
		GameServer.answer("GetSubscribeAndRank", reply.toString());
		open("排行榜", 5, null);
		ListView list = (ListView) shown().getView().findViewById(R.id.listview);
		ListAdapter adapter = Ui.await(() -> list.getAdapter());
		Thread.sleep(1000);
		// Subscribing row 0 would be a seventh. The toast is read without waiting, since the
		// refusal comes straight from the click.
		adapter.getView(0, null, list).findViewById(R.id.subscribeTextView).performClick();
		assertEquals("每人最多订阅6个!", ShadowToast.getTextOfLatestToast());
	}
}
