/*
 * Sends requests as member 20003 through ApiClient to ServerConfig's address, then checks the chat
 * screen's dialogs, toasts and started intents. open, activity and listen come from ChatScreen.
 * Each test uses its own circle id. The helpers chain: memberRow and challenge open the list and
 * challenge, while answer and run play the other side.
 */
package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.config.ServerConfig;
import com.solvotro.mqtt.MqttClient;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;
import com.solvotro.server.GameServer;
import com.solvotro.ui.ChatScreen;
import com.solvotro.view.KView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 1-vs-1 challenges between the members of a circle; the stand-in's member 20003 plays the other side. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest extends ChatScreen {

	@After
	public void tearDown() {
		// Clears the fixed GroupChallengeGame answer that challengingAMember sets and resets the
		// static intro flag; both outlive a test.
		GameServer.answer("GroupChallengeGame", null);
		KView.introDone = false;
	}

	/** Member 20003 challenges the user; returns the dialog that asks. */
	Dialog challenged(String gid) throws Exception {
		// Without the reset, getLatestDialog could return a dialog from an earlier challenge and
		// the await would end at once.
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
		// Both ends must play the same game, so the intent's gameid has to match the activity's
		// gameId.
		assertEquals(activity.gameId, game.getIntExtra("gameid", 0));
	}

	@Test
	public void refusedOrLateAnswers() throws Exception {
		open("10102");
		Dialog dialog = challenged("10102");
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());

		dialog = challenged("10102");
		// Moving the start 10500 ms into the past makes the yes count as late without the test
		// waiting that long.
		activity.challengeStartTime -= 10500;
		dialog.findViewById(R.id.yes).performClick();
		assertEquals("本场挑战赛无效，请重新发起挑战！", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	/** Opens the member list of circle gid; its row n. */
	View memberRow(String gid, int n) throws Exception {
		// activity is null only on the first call in a test, so later calls read the list that is
		// already open.
		if (activity == null) {
			open(gid);
			activity.findViewById(R.id.btnMember).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		ListView list = activity.findViewById(R.id.listview);
		Thread.sleep(600);
		// getView with no convertView builds a fresh row for position n, so its button can be
		// clicked without the list being laid out.
		return list.getAdapter().getView(n, null, list);
	}

	/** The user challenges Trader3; the dialog that waits for his answer. */
	Dialog challenge(String gid) throws Exception {
		memberRow(gid, 0).findViewById(R.id.verify_button).performClick();
		Dialog wait = Ui.await(ShadowDialog::getLatestDialog);
		TextView text = wait.findViewById(R.id.dialog_textview);
		// The ternary returns null until the text matches, which keeps Ui.await polling.
		assertNotNull(Ui.await(() -> "等待Trader3响应........".equals(text.getText().toString()) ? true : null));
		return wait;
	}

	/** Trader3 answers the user's challenge: 1 takes it up, 0 refuses. */
	static void answer(String gid, int status) {
		RequestParams accept = new RequestParams();
		accept.put("userid", "20003");
		accept.put("groupid", gid);
		accept.put("ChallengeUserid", "10001");
		accept.put("status", status);
		ApiClient.request(ServerConfig.baseUrl, "GroupChallengeGameAccept", accept, false);
	}

	/** Trader3's run in game: 13 on each trade, 14 at the end; his profit rate in thousandths of a percent. */
	static void run(String game, int status, int rate) {
		RequestParams run = new RequestParams();
		run.put("userid", "20003");
		run.put("GameID", game);
		run.put("gamestatus", status);
		run.put("win", 0);
		// Both profit fields carry the same rate: 1500 thousandths of a percent is the 1.5% the
		// match screen shows.
		run.put("profit", rate);
		run.put("offlineprofit", rate);
		ApiClient.request(ServerConfig.baseUrl, "GroupSendGameRun", run, false);
	}

	/** The user challenges members from the member list; Trader3 takes it up and both play to one result. */
	@Test
	public void challengingAMember() throws Exception {
		// 20004 is offline
		memberRow("10103", 1).findViewById(R.id.verify_button).performClick();
		// Asserted without waiting, so the offline refusal is shown during the click itself.
		assertEquals("对方不在线！", ShadowToast.getTextOfLatestToast());

		// Fixing the answer to result 10 makes the member count as busy; that toast comes from the
		// reply, so it is awaited.
		GameServer.answer("GroupChallengeGame", "<result>10</result>");
		memberRow("10103", 0).findViewById(R.id.verify_button).performClick();
		assertNotNull(Ui.await(() -> "对方正在挑战中,无法发起挑战!".equals(ShadowToast.getTextOfLatestToast()) ? true : null));

		// 20003 takes up the challenge: the game starts against him
		GameServer.answer("GroupChallengeGame", null);
		Dialog wait = challenge("10103");
		answer("10103", 1);
		Intent intent = Ui.await(() -> shadowOf(activity).getNextStartedActivity());
		assertFalse(wait.isShowing());
		assertEquals(MatchGameActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("DARE", intent.getStringExtra("type"));
		String game = String.valueOf(intent.getIntExtra("gameid", 0));
		List<String> heard = new ArrayList<>();
		// Subscribed before the match activity is built, so no run message on T/<gameid> is
		// missed.
		MqttClient rival = listen("T/" + game, heard);
		MatchGameActivity match = Robolectric.buildActivity(MatchGameActivity.class, intent).setup().get();
		assertEquals("Trader3", MatchGameTest.text(match, R.id.kv_rival_shortname));
		// Both sides must reach match state 1 before any trade is made.
		assertNotNull(Ui.await(() -> rival.getMatchState() == 1 && match.mqttConnection.getMatchState() == 1 ? true : null));

		// each sees the other's run: the user's on his trade and every 10 s after, Trader3's 1.5%
		KView.introDone = true;
		MatchGameTest.trade(match, R.id.kv_long_btn);
		// The user's first report is type 13 from 10001 for this game, with 0 in the next field.
		assertNotNull(Ui.await(() -> heard.stream().anyMatch(m -> m.startsWith("13|10001|" + game + "|0|")) ? true : null));
		// Dropping the countdown to 1 brings the next periodic report now, so a second type 13
		// message arrives without a 10 s wait.
		match.countdown = 1;
		assertNotNull(Ui.await(() -> heard.stream().filter(m -> m.startsWith("13|10001|")).count() == 2 ? true : null));
		run(game, 13, 1500);
		assertNotNull(Ui.await(() -> "1.5%".equals(MatchGameTest.text(match, R.id.kv_rival_profit)) ? true : null));

		// the user's chart runs out with time left, and his end is answered before Trader3 ends
		while (match.session.isRunning()) {
			match.session.advance(false);
		}
		match.uiHandler.sendEmptyMessage(20);
		assertNotNull(Ui.await(() -> match.resultPending ? true : null));
		// Time left proves the end came from the chart running out, not from the clock.
		assertTrue(match.session.getRemainingSeconds() > 0);
		// Trader3 ends on 1.5%: both get the same result, the user's long position over the whole chart wins
		run(game, 14, 1500);
		Intent result = MatchGameTest.await(() -> shadowOf(match).getNextStartedActivity());
		assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
		// The result the user's screen receives must be one of the messages heard on the game
		// topic.
		assertNotNull(Ui.await(() -> heard.contains(result.getStringExtra("result")) ? true : null));
		GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, result).setup().get();
		String message = ((TextView) screen.findViewById(R.id.game_message)).getText().toString();
		// message doubles as the failure text, so a mismatch shows what was displayed.
		assertTrue(message, message.contains("战胜 Trader3(1.5%)") && message.contains("挑战成功"));
		rival.disconnect();
	}

	/** Trader3 refuses: the user's wait ends at once, naming him. */
	@Test
	public void refusalReachesTheChallenger() throws Exception {
		Dialog wait = challenge("10104");
		answer("10104", 0);
		// The supplier is inverted: it returns null while the dialog still shows.
		assertNotNull(Ui.await(() -> wait.isShowing() ? null : true));
		assertEquals("Trader3拒绝挑战,寻找下一位挑战者吧!", ShadowToast.getTextOfLatestToast());
	}
}
