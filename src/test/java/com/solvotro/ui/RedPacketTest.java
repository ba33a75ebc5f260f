/*
 * Checks giving and claiming red packets in a circle's chat, using the activity, open, row and
 * awaitMessages that ChatScreen provides, against GameServer's EnterGroup and GetBonus replies.
 * give() runs the whole dialog round trip and returns the toast it ends with, so each limit in
 * giving is one call. In claiming, another member gives a packet through the API directly, and the
 * chat row it produces is then tapped.
 */
package com.solvotro.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.AccountManager;
import com.solvotro.base.ChatMessage;
import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Red packets in a circle's chat: giving one to the members, and claiming one. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends ChatScreen {

	@After
	public void tearDown() {
		// Puts back the replies that tests here override, so a one-member group or an
		// already-taken packet does not leak into other tests.
		GameServer.answer("EnterGroup", null);
		GameServer.answer("GetBonus", null);
	}

	/** Types an amount into the red packet dialog and sends it; returns the toast. */
	String give(String amount) throws Exception {
		Thread.sleep(600); // a second tap within half a second is ignored
		// Clears old toasts so the await returns the toast from this send rather than an earlier
		// one.
		ShadowToast.reset();
		activity.findViewById(R.id.emoji_trigger).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.gift_gold)).setText(amount);
		dialog.findViewById(R.id.send_red_package_btn).performClick();
		return Ui.await(ShadowToast::getTextOfLatestToast);
	}

	@Test
	public void giving() throws Exception {
		open("10081");
		UserInfo user = UserInfo.getInstance(activity);
		activity.findViewById(R.id.emoji_trigger).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("3人", ((TextView) dialog.findViewById(R.id.group_size)).getText().toString());
		assertEquals("100000", ((TextView) dialog.findViewById(R.id.own_gold)).getText().toString());

		// Limits in order: 100001 exceeds the 100000 owned, and 5 is refused as too small. Gold is
		// then raised to 6000000 so that 5000001 hits the 5,000,000 cap rather than the gold
		// check, and afterwards it is restored.
		assertEquals("金币不足！", give("100001"));
		assertEquals("太小气了，不够发的哦", give("5"));
		user.setGold(6000000);
		assertEquals("金币不能超过500W！", give("5000001"));
		user.setGold(100000);

		// A successful send of 100 takes gold from 100000 to 90000 and puts a groupgoldgift
		// message first in the chat, with its gift button visible.
		assertEquals("发送成功!", give("100"));
		assertEquals(90000, user.getGold());
		ChatMessage gift = (ChatMessage) AccountManager.getInstance().getMessages().get(0);
		assertEquals("groupgoldgift", gift.getType());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.button_show_gift).getVisibility());
	}

	@Test
	public void tooFewMembersToGive() throws Exception {
		// The group reply lists a single member, the user, and that is too few to give to.
		GameServer.answer("EnterGroup", "<result>0</result><mqttIP>127.0.0.1</mqttIP><mqttPort>${brokerPort}</mqttPort>"
				+ "<mqttUsername>u</mqttUsername><mqttPassword>p</mqttPassword>"
				+ "<s><max>199</max><groupid>10082</groupid><ownerid>10001</ownerid><avatar>1</avatar><month-bonus>0</month-bonus>"
				+ "<name>Foxes</name><type>1</type><week-profit>0</week-profit><day-gold>0</day-gold></s>"
				+ "<m><groupid>10082</groupid><userid>10001</userid><nickname>Trader1</nickname><avatar>1</avatar>"
				+ "<gold>100</gold><imageurl>null</imageurl><online>1</online></m>");
		open("10082");
		assertEquals("圈人数太少,不可以发红包!", give("100"));
	}

	@Test
	public void claiming() throws Exception {
		open("10083");
		RequestParams give = new RequestParams();
		give.put("userid", "20003");
		give.put("groupid", "10083");
		give.put("bonus", 100);
		give.put("count", 3);
		// Member 20003 gives 100 gold in 3 parts, and the packet reaches this chat as its first
		// message.
		ApiClient.request(ServerConfig.baseUrl, "GiveBonusV1", give, false);
		awaitMessages(1);
		row(0).findViewById(R.id.button_show_gift).performClick();
		Dialog dialog = Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				? ShadowDialog.getLatestDialog() : null);
		// This user's share is 25, and the gold shown as 90025 already includes it.
		assertEquals("25金", ((TextView) dialog.findViewById(R.id.own_gold)).getText().toString());
		assertEquals(90025, UserInfo.getInstance(activity).getGold());
		dialog.findViewById(R.id.send_red_package_btn).performClick();

		// Status 1 with bonus 0 makes the next tap show the already-claimed dialog with the amount
		// hidden. The wait is for a dialog other than the first one.
		GameServer.answer("GetBonus", "<result>0</result><status>1</status><bonus>0</bonus>");
		Thread.sleep(600);
		row(0).findViewById(R.id.button_show_gift).performClick();
		Dialog taken = Ui.await(() -> ShadowDialog.getLatestDialog() != dialog ? ShadowDialog.getLatestDialog() : null);
		assertEquals("已领取该红包", ((TextView) taken.findViewById(R.id.red_packet_title)).getText().toString());
		assertEquals(View.GONE, taken.findViewById(R.id.own_gold).getVisibility());
	}
}
