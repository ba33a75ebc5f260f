/*
 * Tests the circle tab of the main screen. setUp starts the server and logs in 10001 as Trader1
 * with no circle; a test may script GetGroupRankList, IsCanCreateGroup or
 * GetGroupMaxRankListByType before calling open, and tearDown clears all three. circlePage and
 * section are static and are reused by CircleMembersTest and CircleSearchTest to reach a
 * ComminityMainActivity. section waits out the tap guard, clicks a view, takes the intent the main
 * activity started and builds the activity from it. userGroup reads IsInGroup from the saved
 * prefs, where -1 marks a pending application and a circle id marks membership.
 */
package com.solvotro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.activity.ComminityMainActivity;
import com.solvotro.activity.MainActivity;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's circle page: the own circle, the three boards, joining, creating a circle. */
@RunWith(RobolectricTestRunner.class)
public class FriendCircleTest {
	/**
	 * Both fields are set by open and are used by boardRow and by the tests.
	 */
	MainActivity main;
	FriendCircleFragment page;

	@Before
	public void setUp() throws Exception {
		GameServer.start();
		UserInfo.instance = null;
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("10001");
		user.setUserName("Trader1");
		user.setToken("t1");
		user.saveToPrefs();
	}

	@After
	public void tearDown() {
		GameServer.answer("GetGroupRankList", null);
		UserInfo.instance = null;
		GameServer.answer("IsCanCreateGroup", null);
		GameServer.answer("GetGroupMaxRankListByType", null);
	}

	/** Opens the circle page and waits for its first load. */
	void open() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		page = circlePage(main);
	}

	/** The main screen's circle tab, loaded. */
	static FriendCircleFragment circlePage(MainActivity main) throws Exception {
		main.findViewById(R.id.main_tab_circle).performClick();
		// Idling runs the tab switch's fragment transaction, so root_fragments holds the circle
		// page when it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		FriendCircleFragment page = (FriendCircleFragment) main.getSupportFragmentManager().findFragmentById(R.id.root_fragments);
		// listAdapter is only set after the first load, so waiting for it means the boards are
		// filled.
		assertNotNull(Ui.await(() -> page.listAdapter));
		return page;
	}

	/** Taps a section of the circle page (after the double-tap guard) and opens the screen it starts. */
	static ComminityMainActivity section(MainActivity main, FriendCircleFragment page, int id) throws Exception {
		// The page ignores a second tap within half a second, so 500 ms pass before this tap
		// counts.
		Thread.sleep(500);
		page.getView().findViewById(id).performClick();
		Intent intent = Ui.await(() -> shadowOf(main).getNextStartedActivity());
		return Robolectric.buildActivity(ComminityMainActivity.class, intent).setup().windowFocusChanged(true).get();
	}

	static int userGroup() {
		// Reads prefs directly rather than UserInfo, so it shows what was actually saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE)
				.getInt("IsInGroup", 0);
	}

	/** The row of a board (0 day, 1 week, 2 month) and its n-th circle. */
	View boardRow(int board, int n) {
		// Each board is one row of the page's list, holding a nested rank_list of circles.
		View row = page.listAdapter.getView(board, null, page.listView);
		ListView list = row.findViewById(R.id.rank_list);
		return list.getAdapter().getView(n, null, list);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void boardsAndJoiningFromThem() throws Exception {
		open();
		// With no own circle the empty layout is shown instead of the own-circle header.
		assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
		assertEquals("Bulls", text(boardRow(0, 0), R.id.name));
		// The day board shows gold (52000), the week board a percentage (12%) and the month board
		// gold (9000).
		assertEquals("52000", text(boardRow(0, 0), R.id.profit_title));
		assertEquals("12%", text(boardRow(1, 0), R.id.profit_title));
		assertEquals("9000", text(boardRow(2, 0), R.id.profit_title));

		// joining from a board: the dialog, the application, the pending state
		boardRow(0, 0).findViewById(R.id.friends_join).performClick();
		Dialog dialog = Ui.await(ShadowDialog::getLatestDialog);
		assertEquals("你是否要加入Bulls", ((TextView) dialog.findViewById(R.id.dialog_tre)).getText().toString());
		dialog.findViewById(R.id.dialog_btn_conform_tv).performClick();
		// Confirming sends the application, shows the pending-review toast, switches the status
		// text to the reviewing state and saves -1.
		assertEquals("申请成功,等待圈主申核!", Ui.await(ShadowToast::getTextOfLatestToast));
		assertEquals("审核中...", page.statusText.getText().toString());
		assertEquals(-1, userGroup());

		// a board's header opens its full board
		page.listAdapter.getView(0, null, page.listView).findViewById(R.id.rank_holder_item).performClick();
		Intent intent = Ui.await(() -> shadowOf(main).getNextStartedActivity());
		assertEquals("日赢金币榜", intent.getStringExtra("title"));
		ComminityMainActivity board = Robolectric.buildActivity(ComminityMainActivity.class, intent).setup().get();
		ListView list = Ui.await(() -> {
			ListView l = board.findViewById(R.id.circle_list);
			return l != null && l.getAdapter() != null ? l : null;
		});
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Hawks", text(list.getAdapter().getView(1, null, list), R.id.name));
	}

	@Test
	public void ownCircleEmptyBoardsAndJoiningFromAFullBoard() throws Exception {
		// The scripted own circle 30009 makes the page show "Foxes(30009)" and save 30009 as
		// IsInGroup.
		GameServer.answer("GetGroupRankList", "<result>0</result><grpid>30009</grpid><grpname>Foxes</grpname>"
				+ "<figure>2</figure><grpmax>199</grpmax><usercnt>5</usercnt><imageurl>NULL</imageurl>");
		open();
		assertEquals("Foxes(30009)", page.nameText.getText().toString());
		assertEquals("点击进入...", page.statusText.getText().toString());
		assertEquals(30009, userGroup());
		// with empty boards
		assertEquals(0, ((ListView) page.listAdapter.getView(0, null, page.listView).findViewById(R.id.rank_list))
				.getAdapter().getCount());

		// a member's taps on a board's circles do nothing; out of a circle they apply
		Intent intent = new Intent(main, ComminityMainActivity.class).putExtra("title", "周盈利率榜").putExtra("type", 2);
		ComminityMainActivity board = Robolectric.buildActivity(ComminityMainActivity.class, intent).setup().get();
		ListView list = Ui.await(() -> {
			ListView l = board.findViewById(R.id.circle_list);
			return l != null && l.getAdapter() != null ? l : null;
		});
		assertEquals("12.34%", text(list.getAdapter().getView(0, null, list), R.id.profit_title));
		list.getAdapter().getView(0, null, list).findViewById(R.id.friends_join).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A member's tap on a board's circle opens no dialog at all.
		assertEquals(null, ShadowDialog.getLatestDialog());
		// Setting IsInGroup to 0 on the singleton takes the user out of the circle, so the next
		// tap applies.
		UserInfo.getInstance(board).setIsInGroup(0);
		list.getAdapter().getView(0, null, list).findViewById(R.id.friends_join).performClick();
		Ui.await(ShadowDialog::getLatestDialog).findViewById(R.id.dialog_btn_conform_tv).performClick();
		Ui.await(() -> userGroup() == -1 ? true : null);
		assertEquals(-1, userGroup());

		// an empty board
		GameServer.answer("GetGroupMaxRankListByType", "<result>0</result>");
		ComminityMainActivity empty = Robolectric.buildActivity(ComminityMainActivity.class, intent).setup().get();
		ListView emptyList = Ui.await(() -> {
			ListView l = empty.findViewById(R.id.circle_list);
			return l != null && l.getAdapter() != null ? l : null;
		});
		assertEquals(0, emptyList.getAdapter().getCount());
	}

	@Test
	public void creatingACircle() throws Exception {
		open();
		Thread.sleep(500); // the page ignores a second tap within half a second
		page.getView().findViewById(R.id.create_group_uz).performClick();
		Dialog dialog = Ui.await(ShadowDialog::getLatestDialog);
		// The name field is prefilled from the user name Trader1.
		assertEquals("Trader1的圈子", ((TextView) dialog.findViewById(R.id.circle_name_uz)).getText().toString());
		dialog.findViewById(R.id.dialog_btn_conform_tv).performClick();
		Intent intent = Ui.await(() -> shadowOf(main).getNextStartedActivity());
		assertEquals(5, intent.getIntExtra("type", 0));
		// Confirming starts the chat screen with type 5 and saves the user's own id 10001 as the
		// circle.
		assertEquals(10001, userGroup());
	}

	@Test
	public void notEligibleShowsTheConditions() throws Exception {
		// Month profit is exactly at its target and total gold is far below its own, and the user
		// is in no circle.
		GameServer.answer("IsCanCreateGroup", "<result>0</result><needtotalgold>1000000</needtotalgold>"
				+ "<mytotalgold>250000</mytotalgold><ingroup>0</ingroup><needmonthprofit>100000</needmonthprofit>"
				+ "<mymonthprofit>100000</mymonthprofit>");
		open();
		Thread.sleep(500); // the page ignores a second tap within half a second
		page.getView().findViewById(R.id.create_group_uz).performClick();
		Dialog dialog = Ui.await(ShadowDialog::getLatestDialog);
		// reaching a target exactly is not enough
		assertEquals("1、月收益达到10.0万（10.0/10.0万）", ((TextView) dialog.findViewById(R.id.all_profit)).getText().toString());
		assertEquals("2、金额数达到100.0万（25.0/100.0万）", ((TextView) dialog.findViewById(R.id.risk_profit)).getText().toString());
		assertEquals("3、未加入其他好友圈", ((TextView) dialog.findViewById(R.id.not_join_profit)).getText().toString());
	}
}
