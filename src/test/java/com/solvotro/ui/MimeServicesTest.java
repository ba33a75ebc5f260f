/*
 * Robolectric tests walk through the "Me" tabs of MimeMainActivity against the local GameServer.
 * Each test logs in and opens a tab by number with MimeAccountTest's helpers: 1 is daily gold, 2
 * reports, 3 the shop, 4 messages and 5 recommended apps. It then clicks through rows and checks
 * texts, toasts and dialogs, plus what the stubbed WeChat, UnionPay and share classes recorded.
 * The server starts before each test, and afterwards the four server methods whose replies some
 * tests override are answered with null. row forces a layout so that list children exist before
 * they are read.
 */
package com.solvotro.ui;

import static com.solvotro.activity.MimeAccountTest.PHONE;
import static com.solvotro.activity.MimeAccountTest.awaitToast;
import static com.solvotro.activity.MimeAccountTest.logIn;
import static com.solvotro.activity.MimeAccountTest.open;
import static com.solvotro.activity.MimeAccountTest.texts;
import static com.solvotro.activity.MimeAccountTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.MimeMainActivity;
import com.solvotro.base.UserInfo;
import com.solvotro.pay.UnionPayOrder;
import com.solvotro.server.GameServer;
import com.solvotro.service.DataApplication;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.upomp.lthj.util.PluginHelper;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** "Me", part 2: daily gold and tasks, reports, shop and payment, messages, recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class MimeServicesTest {

	@Before
	public void server() throws Exception {
		GameServer.start();
	}

	@After
	public void reset() {
		// These are the methods whose replies refusedListsShowTheirErrors and
		// emptyMessageListsSayNothingIsThere override, so a later test does not inherit those
		// replies.
		GameServer.answer("GetAnnouncement", null);
		GameServer.answer("GetMessage", null);
		GameServer.answer("GetCommodity", null);
		GameServer.answer("GetTaskPartyList", null);
	}

	/** The row at position of a list on screen, once it holds that many rows. */
	static View row(MimeMainActivity activity, int listId, int position) throws Exception {
		// Polls until the list is on screen with an adapter holding more than position rows.
		ListView list = Ui.await(() -> {
			ListView l = (ListView) activity.findViewById(listId);
			return l != null && l.getAdapter() != null && l.getAdapter().getCount() > position ? l : null;
		});
		// Without an explicit measure and layout the ListView has no children and getChildAt
		// returns null; the 3000-pixel height leaves room for the first rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 3000);
		// The child index matches the adapter position only while the list is scrolled to its top,
		// as it is after this fresh layout.
		return list.getChildAt(position);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static Fragment content(MimeMainActivity activity) {
		// Returns whichever fragment currently fills fragment_layout: the tab's content, or a page
		// opened from it.
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_layout);
	}

	@Test
	public void dailyGoldShowsTheDaysAndPaysTheLoginAndTaskRewards() throws Exception {
		UserInfo user = logIn(PHONE);
		// With two login days the checks below expect the login row to offer 20 (the second entry)
		// and the circle reward to show 30 (the third).
		user.setLoginGiftList("10,20,30,40,50,60,70");
		user.setLoginDays(2);
		user.setAssets("5000");
		// A value of 1 leaves the login reward claimable, and claiming it drops the value to 0, as
		// asserted below.
		DataApplication.RewardGold = 1;
		MimeMainActivity activity = open(1);
		assertEquals("1000金币", text(activity, R.id.reward_TotalGold_text));
		assertEquals("5000资产", text(activity, R.id.reward_Assets_text));

		View login = row(activity, R.id.listview, 0);
		assertEquals("30金币", text(activity, R.id.circle_reward_text));
		assertEquals("第一天|已领取|", texts(activity.findViewById(R.id.dayOne)));
		assertEquals("第三天|30|", texts(activity.findViewById(R.id.dayThree)));
		assertEquals("+20", text(login, R.id.task_gold));
		assertEquals("未领取", text(login, R.id.button));
		login.findViewById(R.id.button).performClick();
		awaitToast("获得20金币");
		// The 1000 gold from login plus the 20 login reward gives 1020.
		assertEquals("1020", text(activity, R.id.reward_TotalGold_text));
		assertEquals(0, DataApplication.RewardGold);
		assertEquals("已领取", text(row(activity, R.id.listview, 0), R.id.button));

		View task = row(activity, R.id.listview, 1);
		assertEquals("Ｐｌａｙ　ｏｎｅ　Ｋ－ｌｉｎｅ　ｇａｍｅ", text(task, R.id.content));
		assertEquals("2/5", text(row(activity, R.id.listview, 2), R.id.button));
		Thread.sleep(600);
		task.findViewById(R.id.button).performClick();
		awaitToast("获得100金币");
		// 1020 plus the task's 100 gives 1100.
		assertEquals("1100", text(activity, R.id.reward_TotalGold_text));
		assertEquals("已领取", text(row(activity, R.id.listview, 1), R.id.button));
		// the login-days row's view, recycled for a task, drops the login reward's amount
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals("", text(list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list), R.id.task_gold));
	}

	@Test
	public void refusedListsShowTheirErrors() throws Exception {
		logIn(PHONE);
		// A result of 1 is the canned refusal; the task list shows a data error for it.
		GameServer.answer("GetTaskPartyList", "<result>1</result>");
		open(1);
		awaitToast("数据异常");
		// the shop tells every failure as a network one
		GameServer.answer("GetCommodity", "<result>1</result>");
		open(3);
		awaitToast("网络异常,连接服务器失败！");
	}

	@Test
	public void reportsShowBothChartsThenTheKlineAndTradingReports() throws Exception {
		logIn(PHONE);
		MimeMainActivity activity = open(2);
		// The two counts come from the reports data, and waiting for both means the charts have
		// loaded before the labels are read.
		Ui.await(() -> "7".equals(text(activity, R.id.count2)) && "12".equals(text(activity, R.id.count1)) ? true : null);
		assertEquals("Yesterday +3.5%", text(activity, R.id.first_label));
		assertEquals("1.23%", text(activity, R.id.percent));

		// my_item opens the K-line report; back returns to the personal report, from which
		// day_item opens the trading report.
		activity.findViewById(R.id.my_item).performClick();
		Ui.await(() -> activity.findViewById(R.id.name_value) != null
				&& "-0.04".equals(text(activity, R.id.name_value)) ? true : null);
		assertEquals("K线报告", title(activity));
		assertEquals("12|0.8|总平均收益率|+1.23|金币:|1200.0|全体用户|-0.5|",
				texts(activity.findViewById(R.id.top_view)));
		activity.findViewById(R.id.btnBack).performClick();
		Ui.await(() -> activity.findViewById(R.id.day_item));
		assertEquals("个人报告", title(activity));

		activity.findViewById(R.id.day_item).performClick();
		Ui.await(() -> activity.findViewById(R.id.profit_point) != null
				&& "75%".equals(text(activity, R.id.profit_point)) ? true : null);
		assertEquals("实战报告", title(activity));
		assertEquals("/4", text(activity, R.id.stock_num));
		assertEquals("你共持有过4只股票", text(activity, R.id.total_stock));
		assertEquals("Bank A", text(activity, R.id.stock_name));
		ShareFragment bar = (ShareFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.share_fragment_layout);
		// Sharing is only clicked once the bar has taken its screenshot; the shared text states
		// the 75% win rate as 75.0.
		Ui.await(() -> bar.screenshotPath != null && bar.screenshotPath.length() > 0 ? true : null);
		activity.findViewById(R.id.btnShare).performClick();
		// OnekeyShare.shown holds what the stubbed share class last showed.
		assertEquals("我战胜了全国75.0%的小伙伴哦。", OnekeyShare.shown.text);
	}

	@Test
	public void shopAsksToBindAPhoneFirst() throws Exception {
		// Logging in with phone "0" stands for an account with no bound phone, so paying raises
		// the bind prompt instead of the pay page.
		logIn("0");
		MimeMainActivity activity = open(3);
		View goods = row(activity, R.id.account_listview, 0);
		assertEquals("1000 gold", text(goods, R.id.gold_value));
		assertEquals("￥10", text(goods, R.id.button));
		goods.findViewById(R.id.pay_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("该账号未绑定手机，绑定手机后才可充值，是否绑定手机", ((TextView) dialog.findViewById(R.id.propt_msg)).getText().toString());
		dialog.findViewById(R.id.yes).performClick();
		Ui.await(() -> activity.findViewById(R.id.phone_num));
		assertEquals("绑定手机", title(activity));
	}

	@Test
	public void payingByWeChatOrUnionPaySendsTheOrderAndAddsNoGold() throws Exception {
		logIn(PHONE);
		// Clearing the record of launches first makes get(0) below this test's own UnionPay order.
		PluginHelper.launched.clear();
		MimeMainActivity activity = open(3);
		// The second goods row is the 6000-gold pack priced at 50, which the pay page must repeat.
		row(activity, R.id.account_listview, 1).findViewById(R.id.pay_button).performClick();
		Ui.await(() -> activity.findViewById(R.id.btn_ok));
		assertEquals("支付", title(activity));
		assertTrue(texts(activity.findViewById(R.id.pay_uid)).contains("10001"));
		assertTrue(texts(activity.findViewById(R.id.pay_goolds_name)).contains("6000 gold"));
		assertTrue(texts(activity.findViewById(R.id.pay_money)).contains("￥50"));

		PayFragment pay = (PayFragment) content(activity);
		activity.findViewById(R.id.btn_ok).performClick();
		// wxApi is the stubbed WeChat API, which records each request sent and the app id it was
		// made with.
		WXAPIFactory.Api wx = (WXAPIFactory.Api) pay.wxApi;
		PayReq req = Ui.await(() -> wx.sent.isEmpty() ? null : wx.sent.get(0));
		assertEquals("prepay-1", req.prepayId);
		assertEquals("Sign=WXPay", req.packageValue);
		assertEquals("wx-app", wx.appId);

		// pay_ylink switches the method to UnionPay, so the second confirm launches its plugin
		// with the order XML.
		activity.findViewById(R.id.pay_ylink).performClick();
		activity.findViewById(R.id.btn_ok).performClick();
		Bundle order = Ui.await(() -> PluginHelper.launched.isEmpty() ? null : PluginHelper.launched.get(0));
		assertTrue(new String(order.getByteArray("xml")).contains("<merchantOrderId>order-1</merchantOrderId>"));
		assertEquals(UnionPayOrder.ACTION_CMD, order.getString("action_cmd"));
		assertFalse(order.getBoolean("test"));

		// Gold stays at 1000, because sending an order only starts a payment and adds nothing.
		assertEquals(1000, UserInfo.getInstance(activity).getGold());
		activity.findViewById(R.id.btnBack).performClick();
		Ui.await(() -> activity.findViewById(R.id.account_listview));
		assertEquals("商店", title(activity));
	}

	@Test
	public void messageCentreShowsNoticesTheirDetailAndPersonalMessages() throws Exception {
		logIn(PHONE);
		MimeMainActivity activity = open(4);
		View notice = row(activity, R.id.list, 0);
		assertEquals("New season", text(notice, R.id.msg_content));
		notice.findViewById(R.id.todetailed).performClick();
		// Waits for the detail fragment and also its view, since its fields are read right after.
		Ui.await(() -> content(activity) instanceof OrderDetailFragment && content(activity).getView() != null ? true : null);
		assertEquals("New season", title(activity));
		assertEquals("Season two starts.\nGood luck!", text(activity, R.id.content));
		activity.findViewById(R.id.btnBack).performClick();
		// the list comes back with its notices reloaded
		row(activity, R.id.list, 0);
		assertEquals("消息中心", title(activity));

		activity.findViewById(R.id.ll_change_order).performClick();
		// Waiting for a MessageInfo item is needed because the notice list also has one row and
		// would satisfy row() before the personal messages arrive.
		assertNotNull(Ui.await(() -> {
			ListView list = (ListView) activity.findViewById(R.id.list);
			return list.getAdapter() != null && list.getAdapter().getCount() == 1
					&& list.getAdapter().getItem(0) instanceof com.solvotro.base.MessageInfo ? true : null;
		}));
		assertTrue(texts(row(activity, R.id.list, 0)).contains("You won 100 gold"));
	}

	@Test
	public void emptyMessageListsSayNothingIsThere() throws Exception {
		logIn(PHONE);
		// Result 0 with no entries means success with nothing to show, which brings the empty-list
		// toasts rather than error ones.
		GameServer.answer("GetAnnouncement", "<result>0</result><ts-announcement>1</ts-announcement>");
		GameServer.answer("GetMessage", "<result>0</result>");
		MimeMainActivity activity = open(4);
		awaitToast("没有任何公告信息");
		activity.findViewById(R.id.ll_change_order).performClick();
		awaitToast("暂无个人信息");
	}

	@Test
	public void recommendedAppsListAndOfferTheDownload() throws Exception {
		logIn(PHONE);
		MimeMainActivity activity = open(5);
		View app = row(activity, R.id.liststock, 0);
		assertEquals("Stock Notes", text(app, R.id.vas_title));
		assertEquals("Notes for traders", text(app, R.id.vas_content));
		ListView list = (ListView) activity.findViewById(R.id.liststock);
		// The icon loads in the background, so a fresh row is polled until its image view has a
		// drawable.
		assertNotNull(Ui.await(() -> ((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.vas_image)).getDrawable()));
		app.findViewById(R.id.button).performClick();
		// Clicking download shows a progress dialog, which must close once the install intent is
		// started.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		Intent install = Ui.await(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The install intent points at the downloaded file, whose bytes are the server's package
		// body.
		assertEquals("an app package", new String(java.nio.file.Files.readAllBytes(
				new java.io.File(install.getData().getPath()).toPath())));
		assertFalse(progress.isShowing());
	}
}
