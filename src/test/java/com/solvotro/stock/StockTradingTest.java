/*
 * Checks the trading screens' contents against the game server's default replies. It covers the
 * account page with its holdings, funds and 5-second polling, the gold transfer page (type 0), buy
 * (1), sell (2), order cancel (3), trade history (4) and holding detail (6). open() builds
 * StockMainActivity from the extras the account page sends and returns the view in detailArea.
 * rows() compares lists as text: each visible TextView of a row is joined with "|" and rows are
 * joined with newlines, while awaitRows waits until a list has rows. setUp gives account 20001
 * 1000 gold, no stock funds and rank 1.
 */
package com.solvotro.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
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
import com.solvotro.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The simulated stock trading screens, as the account page opens them, against the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StockTradingTest {

	private FragmentActivity activity;
	private UserInfo user;

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		// Values set here are read by the screens built later, and tests read them back to see
		// what an action stored.
		user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("20001");
		user.setToken("t20001");
		user.setGold(1000);
		// No stock funds at first; the account page fills them in, as the first test checks with
		// 50000.
		user.setEnableMoney(0);
		user.setRank(1);
	}

	@After
	public void tearDown() {
		GameServer.answer("SellBuyStock", null);
		GameServer.answer("GetStockUserInfoV1", null);
		ServerUrls.mode = 0;
	}

	/** The trading screen as the account page opens it: StockMainActivity with a type and its parameter. */
	private View open(int type, String parameter) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockMainActivity.class);
		// An empty title, since these tests check page contents and not the title bar.
		intent.putExtra("title", "");
		intent.putExtra("type", type);
		intent.putExtra("parameter", parameter);
		activity = Robolectric.buildActivity(StockMainActivity.class, intent).setup().get();
		// Idles so the first page has been added to detailArea.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.detailArea).getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The texts of a list's rows, one line each, fields joined by "|". */
	private static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		ListAdapter adapter = list.getAdapter();
		// A null adapter gives an empty string instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			texts(adapter.getView(i, null, list), rows);
			rows.append('\n');
		}
		return rows.toString();
	}

	private static void texts(View view, StringBuilder out) {
		// Only visible TextViews count, so hidden fields stay out of the text; containers are
		// walked depth first in child order.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			out.append(((TextView) view).getText()).append('|');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Waits for the rows of the list with the given id to come in. */
	private static String awaitRows(View root, int id) throws InterruptedException {
		ListView list = (ListView) root.findViewById(id);
		// Gives null while the list has no rows, so Ui.await keeps polling, then the joined rows.
		return Ui.await(() -> list.getAdapter() == null || list.getAdapter().isEmpty() ? null : rows(list));
	}

	/** Waits for a toast; ShadowToast.reset() before the action that shows it. */
	private static String awaitToast() throws InterruptedException {
		// The latest toast stays until ShadowToast.reset(), so without the reset an earlier toast
		// would end the wait at once.
		return Ui.await(() -> ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsTheAccountAndRefreshesIt() throws Exception {
		// Builds MainActivity itself instead of open(), so activity holds the main screen.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.main_tab_portfolio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View view = activity.getSupportFragmentManager().findFragmentById(R.id.root_fragments).getView();
		String holdings = awaitRows(view, R.id.holdingList);
		// The row's action labels are removed before comparing. 1000 shares bought at 9.5 and now
		// at 10.0 give a value of 10000 and a profit of 500, which is 500 / 9500 = +5.26%.
		assertEquals("浦发银行|10000|+500.0|+5.26%|1000|1000|9.5|10.0|\n", holdings.replace("成交明细|买入|卖出|", ""));
		assertEquals("+350", text(view, R.id.dayProfitText));
		// The day's profit of +350 is 0.35% of the 100000 balance.
		assertEquals("+0.35%", text(view, R.id.dayProfitRateText));
		assertEquals("50000", text(view, R.id.availableText));
		assertEquals("100000", text(view, R.id.balanceText));
		assertEquals("50.0%", text(view, R.id.rateText));
		// the stock account's funds and whether it may sell are kept for the trading screens
		assertEquals(50000, user.getEnableMoney());
		assertEquals(1, user.getRank());
		// the bundled stock list fills the local table for the code suggestions
		assertTrue(Ui.await(() -> new KlineDao(activity).getAllStocks().contains("600000 浦发银行 pfyh") ? "" : null) != null);

		// the next poll, 5 s later, shows the index fetched meanwhile
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Waits until that poll has filled the ratio field.
		assertEquals("0.39%", Ui.await(() -> text(view, R.id.positionRatioText).isEmpty() ? null : text(view, R.id.positionRatioText)));
		assertEquals("3200.12", text(view, R.id.indexNameText));

		// Result 1 in the account reply makes the next poll toast 数据异常.
		GameServer.answer("GetStockUserInfoV1", "<result>1</result>");
		ShadowToast.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("数据异常", awaitToast());
	}

	@Test
	public void transfersGoldInAndOutAndListsThem() throws Exception {
		View view = open(0, null);
		// The 1000 gold set in setUp is shown as the amount that can be moved in.
		assertEquals("1000", text(view, R.id.tizichujin));
		((TextView) view.findViewById(R.id.ditingjinbi)).setText("1500");
		// 1500 is more than the 1000 gold, so the transfer is refused; the toast is read without
		// waiting.
		view.findViewById(R.id.JDButton).performClick();
		assertEquals("转入金额不足", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		((TextView) view.findViewById(R.id.ditingjinbi)).setText("600");
		view.findViewById(R.id.JDButton).performClick();
		// Moving 600 in leaves 1000 − 600 = 400 gold and 600 of stock funds.
		assertEquals("600资金转入成功", awaitToast());
		assertEquals("400", text(view, R.id.tizichujin));
		assertEquals("600", text(view, R.id.tizi));

		// Switches to the transfer-out tab.
		view.findViewById(R.id.ll_change_order).performClick();
		ShadowToast.reset();
		((TextView) view.findViewById(R.id.tralyben)).setText("200");
		view.findViewById(R.id.DDButton).performClick();
		assertEquals("200资金转出成功", awaitToast());
		// Moving 200 back out gives gold 400 + 200 = 600 and funds 600 − 200 = 400.
		assertEquals(600, user.getGold());
		assertEquals(400, user.getEnableMoney());

		// The records tab lists past transfers from the server.
		view.findViewById(R.id.ll_change_newest).performClick();
		String rows = awaitRows(view, R.id.liststock);
		assertTrue(rows, rows.startsWith("2015-06-01|转入|800|成功|\n2015-06-02|转出|300|成功|\n"));
		// the footer asks for the next page, which comes two seconds later
		ListView list = (ListView) view.findViewById(R.id.liststock);
		int count = list.getAdapter().getCount();
		// The last row is the footer; clicking it asks for the next page.
		list.getAdapter().getView(count - 1, null, list).performClick();
		// Advances the looper's clock by two seconds so the delayed page is delivered.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The next page adds two rows.
		assertEquals(count + 2, (int) Ui.await(() -> list.getAdapter().getCount() > count ? list.getAdapter().getCount() : null));
	}

	@Test
	public void buysAStock() throws Exception {
		View view = open(1, "600000 浦发银行");
		String book = awaitRows(view, R.id.stocklist);
		// The book starts with the fifth ask level, 卖5, at 10.05 for 500 shares.
		assertTrue(book, book.startsWith("10.05|卖5|500|\n"));
		assertEquals("浦发银行", text(view, R.id.bsnameText).trim());
		assertEquals("10.0", text(view, R.id.et_transaction_price));
		// 50000 of funds at 10.00: 5000 shares, 100 by default
		assertEquals("5000", text(view, R.id.tv_sse_max_buy_ratio));
		assertEquals("100", text(view, R.id.ib_order_count));

		view.findViewById(R.id.buyButton).performClick();
		// A done buy clears the code field, which is what the wait detects.
		assertEquals("", Ui.await(() -> "".equals(text(view, R.id.bscodeEditText)) ? "" : null));
	}

	@Test
	public void aClosedMarketRefusesTheOrder() throws Exception {
		// Result -2 is the order reply for a closed market.
		GameServer.answer("SellBuyStock", "<result>-2</result>");
		View view = open(1, "600000 浦发银行");
		awaitRows(view, R.id.stocklist);
		view.findViewById(R.id.buyButton).performClick();
		assertEquals("已休市，不能挂单", awaitToast());
	}

	@Test
	public void sellsAHolding() throws Exception {
		View view = open(2, "600000,1000,浦发银行");
		// With rank 1 the trade detail is shown; the rank 0 test below gets the rules hint
		// instead.
		assertEquals(View.VISIBLE, view.findViewById(R.id.trade_detail_scroll).getVisibility());
		awaitRows(view, R.id.holdList);
		// The parameter 600000,1000,浦发银行 gives the code and the 1000 held shares, shown as the
		// maximum to sell.
		assertEquals("600000", text(view, R.id.trade_code_input));
		assertEquals("1000", text(view, R.id.tv_sse_max_buy_ratio));
		assertEquals("卖出数量", text(view, R.id.tv_order_count_label));

		view.findViewById(R.id.trade_bs_submit).performClick();
		// A done sell clears the code field, as a done buy does.
		assertEquals("", Ui.await(() -> "".equals(text(view, R.id.trade_code_input)) ? "" : null));
	}

	@Test
	public void anAccountThatMayNotSellSeesTheRules() {
		// Rank 0 marks an account that may not sell.
		user.setRank(0);
		View view = open(2, null);
		assertEquals(View.GONE, view.findViewById(R.id.trade_detail_scroll).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.trade_bs_rules_hint).getVisibility());
	}

	@Test
	public void cancelsAPendingOrder() throws Exception {
		View view = open(3, null);
		String rows = awaitRows(view, R.id.revokelistview);
		// Two pending orders, the 600036 sell listed first.
		assertEquals("撤单|招商银行|600036|卖出|委托价:30.50|当前价:30.00|数量:200|\n"
				+ "撤单|浦发银行|600000|买入|委托价:9.90|当前价:10.00|数量:100|\n", rows);
		ListView list = (ListView) view.findViewById(R.id.revokelistview);
		// Row 1 is the 浦发银行 buy; its revoke button opens a confirm dialog.
		list.getAdapter().getView(1, null, list).findViewById(R.id.revoke).performClick();
		// Idles so the dialog is showing before its yes button is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		assertEquals("撤单成功!", awaitToast());
		// Only the 招商银行 sell remains; rows() reads the adapter again.
		assertEquals("撤单|招商银行|600036|卖出|委托价:30.50|当前价:30.00|数量:200|\n", rows(list));
	}

	@Test
	public void listsTheTradeHistory() throws Exception {
		View view = open(4, null);
		assertEquals("2015-06-01|浦发银行600000|9.50|1000|买入|\n", awaitRows(view, R.id.stocklist));
	}

	@Test
	public void showsAHoldingInDetail() throws Exception {
		View view = open(6, "600000");
		String trades = awaitRows(view, R.id.stockholdList);
		// 1000 shares at 9.5 give 9500.0 traded, with a fee of 5.3.
		assertTrue(trades, trades.contains("成交价格：9.5|成交数量：1000|成交金额：9500.0|交易费用：5.3|"));
		assertEquals("浦发银行", text(view, R.id.stockInfoNameValue));
		// 1000 shares at the current 10.0 give the market value 10000.0.
		assertEquals("最新市值：10000.0", text(view, R.id.stockInfoMarketValuePrice));
		assertEquals("持仓数量：1000", text(view, R.id.holdQuantity));
		assertEquals("可卖数量：1000", text(view, R.id.sellable));
	}
}
