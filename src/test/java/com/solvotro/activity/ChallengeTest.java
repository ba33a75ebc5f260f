package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.server.GameServer;
import com.solvotro.ui.ChatScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 1-vs-1 challenges between the members of a circle; the stand-in's member 20003 plays the other side. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest extends ChatScreen {

	@After
	public void tearDown() {
		GameServer.answer("GroupChallengeGame", null);
	}

	/** Member 20003 challenges the user; returns the dialog that asks. */
	Dialog challenged(String gid) throws Exception {
		ShadowDialog.reset();
		RequestParams dare = new RequestParams();
		dare.put("userid", "20003");
		dare.put("groupid", gid);
		dare.put("ChallengeUserid", "10001");
		ApiClient.request(ServerConfig.baseUrl, "GroupChallengeGame", dare, false);
		Dialog dialog = Ui.await(ShadowDialog::getLatestDialog);
		assertEquals("Trader3正在对你发起挑战,是否接受?", ((TextView) dialog.findViewById(R.id.propt_msg)).getText().toString());
		return dialog;
	}

	@Test
	public void acceptedChallengeStartsTheGame() throws Exception {
		open("10101");
		challenged("10101").findViewById(R.id.yes).performClick();
		Intent game = Ui.await(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(MatchGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("DARE", game.getStringExtra("type"));
		assertEquals("Trader3", game.getStringExtra("rivalName"));
		assertEquals(activity.gameId, game.getIntExtra("gameid", 0));
	}

	@Test
	public void refusedOrLateAnswers() throws Exception {
		open("10102");
		Dialog dialog = challenged("10102");
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());

		dialog = challenged("10102");
		activity.challengeStartTime -= 10500;
		dialog.findViewById(R.id.yes).performClick();
		assertEquals("本场挑战赛无效，请重新发起挑战！", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	/** The user challenges members from the member list. */
	@Test
	public void challengingAMember() throws Exception {
		open("10103");
		activity.findViewById(R.id.btnMember).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.findViewById(R.id.listview);

		// 20004 is offline
		Thread.sleep(600);
		list.getAdapter().getView(1, null, list).findViewById(R.id.verify_button).performClick();
		assertEquals("对方不在线！", ShadowToast.getTextOfLatestToast());

		GameServer.answer("GroupChallengeGame", "<result>10</result>");
		Thread.sleep(600);
		list.getAdapter().getView(0, null, list).findViewById(R.id.verify_button).performClick();
		assertNotNull(Ui.await(() -> "对方正在挑战中,无法发起挑战!".equals(ShadowToast.getTextOfLatestToast()) ? true : null));

		// 20003 takes up the challenge: the game starts
		GameServer.answer("GroupChallengeGame", null);
		Thread.sleep(600);
		list.getAdapter().getView(0, null, list).findViewById(R.id.verify_button).performClick();
		TextView wait = (TextView) Ui.await(ShadowDialog::getLatestDialog).findViewById(R.id.dialog_textview);
		assertNotNull(Ui.await(() -> "等待Trader3响应........".equals(wait.getText().toString()) ? true : null));
		RequestParams accept = new RequestParams();
		accept.put("userid", "20003");
		accept.put("groupid", "10103");
		accept.put("ChallengeUserid", "10001");
		accept.put("status", 1);
		ApiClient.request(ServerConfig.baseUrl, "GroupChallengeGameAccept", accept, false);
		Intent game = Ui.await(() -> shadowOf(activity).getNextStartedActivity());
		assertEquals(MatchGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("DARE", game.getStringExtra("type"));
	}
}
