/*
 * Tests the member screen of circle 10001, seen either by its owner or by a member. open scripts
 * the EnterGroup reply with the circle and three members: 10001 and 20003 online, 20004 offline.
 * It also scripts the GetGroupRankList reply naming the circle, logs in uid with 100000 gold,
 * reaches the own-circle section through FriendCircleTest's helpers, and taps the member button.
 * row reads the member list, donate runs the gift dialog and returns its toast, and audit opens
 * the join applications. tearDown clears both scripted replies and the UserInfo singleton, so
 * other test classes get the server's defaults.
 */
package com.solvotro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.ComminityMainActivity;
import com.solvotro.activity.MainActivity;
import com.solvotro.base.AccountManager;
import com.solvotro.base.CircleInfo;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A circle's members: gifts of gold, kicking, quitting, disbanding, and the applications to join. */
@RunWith(RobolectricTestRunner.class)
public class CircleMembersTest {
	UserInfo user;
	ComminityMainActivity activity;

	/** The circle's page as user uid sees it: owner 10001, members 20003 (online) and 20004. */
	void open(String uid) throws Exception {
		GameServer.start();
		GameServer.answer("EnterGroup", "<result>0</result><mqttIP>127.0.0.1</mqttIP><mqttPort>1</mqttPort>"
				+ "<mqttUsername>u</mqttUsername><mqttPassword>p</mqttPassword>"
				+ "<s><max>199</max><groupid>10001</groupid><ownerid>10001</ownerid><avatar>1</avatar>"
				+ "<month-bonus>0</month-bonus><name>Foxes</name><type>1</type><week-profit>0</week-profit><day-gold>300</day-gold></s>"
				+ member("10001", "Trader1", 1) + member("20003", "Trader3", 1) + member("20004", "Trader4", 0));
		UserInfo.instance = null;
		user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId(uid);
		user.setUserName("Trader" + uid);
		user.setToken("t1");
		user.setGold(100000);
		user.setIsInGroup(10001);
		user.saveToPrefs();
		AccountManager.getInstance().refresh();
		GameServer.answer("GetGroupRankList", "<result>0</result><grpid>10001</grpid><grpname>Foxes</grpname>"
				+ "<figure>1</figure><grpmax>199</grpmax><usercnt>3</usercnt><imageurl>NULL</imageurl>");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity = FriendCircleTest.section(main, FriendCircleTest.circlePage(main), R.id.my_group_rl_uz);
		// Waits until all three members from the scripted reply have been parsed into
		// AccountManager.
		assertNotNull(Ui.await(() -> AccountManager.getInstance().getMembers().size() == 3 ? true : null));
		activity.findViewById(R.id.btnMember).performClick();
		// Idling lets the member list screen lay out before rows are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String member(String id, String nick, int online) {
		return "<m><groupid>10001</groupid><userid>" + id + "</userid><nickname>" + nick + "</nickname><avatar>1</avatar>"
				+ "<gold>100</gold><imageurl>null</imageurl><online>" + online + "</online></m>";
	}

	@After
	public void tearDown() {
		GameServer.answer("EnterGroup", null);
		GameServer.answer("GetGroupRankList", null);
		UserInfo.instance = null;
	}

	String title() {
		return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
	}

	View row(int n) {
		ListView list = activity.findViewById(R.id.listview);
		return list.getAdapter().getView(n, null, list);
	}

	String donate(String amount) throws Exception {
		// The toast is reset first, so the await returns this gift's toast and not one left over
		// from the previous gift.
		ShadowToast.reset();
		row(0).findViewById(R.id.challenge_button).performClick();
		Dialog dialog = Ui.await(ShadowDialog::getLatestDialog);
		((TextView) dialog.findViewById(R.id.amount_text)).setText(amount);
		// btn_left_nav confirms the dialog here and in the kick and disband dialogs.
		dialog.findViewById(R.id.btn_left_nav).performClick();
		return Ui.await(ShadowToast::getTextOfLatestToast);
	}

	@Test
	public void ownerGivesGoldKicksAndDisbands() throws Exception {
		open("10001");
		// The title shows 2/3: two of the three members are online (10001 and 20003). The first
		// row is Trader3, not the viewing owner.
		assertEquals("圈成员(2/3)", title());
		assertEquals("Trader3", ((TextView) row(0).findViewById(R.id.set_persion_nickname)).getText().toString());

		// 5000001 is above the 5,000,000 cap.
		assertEquals("赠送金币不能过超500w！", donate("5000001"));
		// Giving 95001 out of 100000 would leave 4999, below the 5000 the giver must keep.
		assertEquals("金币不足,要给自己留五千金币哦！", donate("95001"));
		assertEquals("赠送成功", donate("5000"));
		// The 5000 gift succeeds, and the gold falls from 100000 to 95000.
		assertEquals(95000, user.getGold());

		// Tapping a member's rank_holder opens the kick confirmation.
		row(0).findViewById(R.id.rank_holder).performClick();
		Dialog confirm = Ui.await(ShadowDialog::getLatestDialog);
		assertEquals("你是否要将Trader3剔出圈子", ((TextView) confirm.findViewById(R.id.dialog_textview)).getText().toString());
		confirm.findViewById(R.id.btn_left_nav).performClick();
		assertNotNull(Ui.await(() -> AccountManager.getInstance().getMembers().size() == 2 ? true : null));
		// After the kick only 2 members remain, and Trader4 moves up into row 0.
		assertEquals("Trader4", ((TextView) row(0).findViewById(R.id.set_persion_nickname)).getText().toString());

		activity.findViewById(R.id.disband_button).performClick();
		Ui.await(ShadowDialog::getLatestDialog).findViewById(R.id.btn_left_nav).performClick();
		assertNotNull(Ui.await(() -> activity.isFinishing() ? true : null));
		// Disbanding also sets the user's IsInGroup back to 0.
		assertEquals(0, user.getIsInGroup());
	}

	@Test
	public void memberQuits() throws Exception {
		open("20003");
		// A plain member does not see the disband button, only exit.
		assertEquals(View.GONE, activity.findViewById(R.id.disband_button).getVisibility());
		activity.findViewById(R.id.exit_button).performClick();
		Dialog confirm = Ui.await(ShadowDialog::getLatestDialog);
		assertEquals("你是否要退出Foxes", ((TextView) confirm.findViewById(R.id.dialog_textview)).getText().toString());
		confirm.findViewById(R.id.btn_left_nav).performClick();
		assertNotNull(Ui.await(() -> activity.isFinishing() ? true : null));
		assertEquals(0, user.getIsInGroup());
	}

	@Test
	public void applications() throws Exception {
		open("10001");
		ListView list = audit();
		assertEquals("审核", title());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Trader2申请加入圈子", ((TextView) row.findViewById(R.id.circleTitleTextView)).getText().toString());
		String time = ((TextView) row.findViewById(R.id.circleCountTextView)).getText().toString();
		// The application time comes from the server's data and is shown as a date starting with
		// the year.
		assertTrue(time, time.startsWith("2015-"));
		row.findViewById(R.id.joinCircleButton).performClick();
		// Accepting the application empties the list and shows the agreed toast.
		assertEquals("同意加入圈子", Ui.await(() -> list.getAdapter().isEmpty() ? ShadowToast.getTextOfLatestToast() : null));

		// a full circle (199) takes nobody more; the application can still be rejected
		java.util.List<CircleInfo> members = AccountManager.getInstance().getMembers();
		// Fills the shared member list in place with blank entries up to 199, the max in the
		// scripted circle reply.
		while (members.size() < 199) {
			members.add(new CircleInfo());
		}
		// onBack returns to the member list, so audit can open the applications again with the
		// padded list.
		activity.onBack();
		ListView again = audit();
		row = again.getAdapter().getView(0, null, again);
		row.findViewById(R.id.joinCircleButton).performClick();
		// At the limit, accepting is refused with a toast and the application stays listed, so it
		// can still be rejected.
		assertEquals("对不起，您的圈子人数已到上限", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.quitCircleButton).performClick();
		assertEquals("拒绝加入圈子", Ui.await(() -> again.getAdapter().isEmpty() ? ShadowToast.getTextOfLatestToast() : null));
	}

	/** The owner's member button in the member list opens the applications. */
	ListView audit() throws Exception {
		activity.findViewById(R.id.btnMember).performClick();
		// Both screens use the same listview id, so the adapter type PositionAdapter2 is what
		// tells the non-empty application list apart from the member list.
		return Ui.await(() -> {
			ListView l = activity.findViewById(R.id.listview);
			return l.getAdapter() instanceof com.solvotro.base.adapter.PositionAdapter2 && !l.getAdapter().isEmpty() ? l : null;
		});
	}
}
