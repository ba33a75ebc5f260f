/*
 * Plays a one-against-one MatchGameActivity opened from GameChooseActivity: joining, seeing the
 * rival, trading, the clock running out, the result screen and the next match. The tests reach
 * into the activity's fields (session, priceThread, uiHandler, exitDialog, mqttConnection,
 * klineInfo) to step bars, time and handler messages themselves instead of waiting on the app's
 * timers. KView.introDone is a static flag that the tests set before trading, and the @After
 * method clears it so the next test starts with it false. GameServer supplies the join answer,
 * which joinRefusedWhileTheLastMatchIsSettled overrides.
 */
package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;
import com.solvotro.service.DataApplication;
import com.solvotro.view.KView;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The 1-vs-1 match from the game-choice screen, against the server's stand-in and its MQTT broker. */
@RunWith(RobolectricTestRunner.class)
public class MatchGameTest {

	@Before
	public void user() throws Exception {
		GameServer.start();
		UserInfo.instance = null;
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("10001");
		user.setUserName("Trader1");
		user.setFigureKey("1");
		// 20000 gold is enough to enter the first match level.
		user.setGold(20000);
		user.saveToPrefs();
		// Points DataApplication.imgurl at the app's files directory, a path that exists under
		// Robolectric.
		DataApplication.imgurl = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
	}

	@After
	public void reset() {
		// KView.introDone is static, so it is cleared for the next test.
		KView.introDone = false;
	}

	/** Chooses the first match level on the game-choice screen; the match screen that it starts. */
	static MatchGameActivity openMatch() {
		// Type 1001 selects the match game's list of levels.
		Intent choice = new Intent(RuntimeEnvironment.getApplication(), GameChooseActivity.class).putExtra("type", 1001);
		GameChooseActivity choose = Robolectric.buildActivity(GameChooseActivity.class, choice).setup().get();
		AdapterView<?> gallery = choose.findViewById(R.id.gallery1);
		// Clicks the gallery item with position and id both 1001, the same value as the type
		// extra.
		gallery.performItemClick(null, 1001, 1001);
		Intent match = shadowOf(choose).getNextStartedActivity();
		assertEquals(MatchGameActivity.class.getName(), match.getComponent().getClassName());
		// Builds the match screen from the exact intent the choice screen started, so it gets the
		// chosen level's extras.
		return Robolectric.buildActivity(MatchGameActivity.class, match).setup().get();
	}

	/** Ui.await four times over (up to 80 s): a match's first steps start the broker, the database and MQTT. */
	static <T> T await(Supplier<T> what) throws InterruptedException {
		T t = null;
		// Stops at the first non-null value; if all four waits time out, the result is null and
		// the caller's assertNotNull fails.
		for (int i = 0; i < 4 && t == null; i++) {
			t = Ui.await(what);
		}
		return t;
	}

	static void quit(MatchGameActivity match) {
		match.findViewById(R.id.btn_back).performClick();
		// btn_back shows exitDialog, and tv_exit_quit is its quit entry.
		match.exitDialog.findViewById(R.id.tv_exit_quit).performClick();
	}

	static String text(MatchGameActivity match, int id) {
		return ((TextView) match.findViewById(id)).getText().toString();
	}

	@Test
	public void matchRunsFromJoinToResult() throws Exception {
		MatchGameActivity match = openMatch();
		// The player's own value shows 1000 before any rival is found.
		assertEquals("1000", text(match, R.id.kv_member));
		// The rival's name is empty until the match is made.
		assertNotNull(await(() -> text(match, R.id.kv_rival_shortname).isEmpty() ? null : match));
		assertEquals("Trader2", text(match, R.id.kv_rival_shortname));
		assertNotNull(await(() -> ((ImageView) match.findViewById(R.id.kv_rival_avatar)).getDrawable()));
		// The pool shows 2000 gold.
		assertEquals("筹码池：2000金币", text(match, R.id.kv_fee));

		quit(match);
		// Once the match has started, quitting is refused with a toast.
		assertEquals("比赛已经开始，请不要退出比赛", ShadowToast.getTextOfLatestToast());
		// A full back-key press, down then up, shows the exit dialog but leaves the screen
		// running.
		match.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		match.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(match.exitDialog.isShowing());
		assertFalse(match.isFinishing());
		match.exitDialog.dismiss();

		// the chart's intro has played; a long position, then the bars that the chart would play
		KView.introDone = true;
		// A long position; the rival's profit is polled until it leaves "0.0%" and shows "1.5%".
		match.findViewById(R.id.kv_long_btn).performClick();
		assertEquals("1.5%", await(() -> text(match, R.id.kv_rival_profit).equals("0.0%") ? null
				: text(match, R.id.kv_rival_profit)));
		// Steps bars until the session stops, so the whole K-line is played at once.
		while (match.session.isRunning()) {
			match.session.advance(false);
		}
		match.refreshProfit();
		// The player's rate ends above the rival's 1.5%.
		assertTrue(match.session.getProfitRate() > 1.5);
		// the K-line has run out: the match's clock stops, and the chart's end asks for the result
		match.priceThread.join(5000);
		assertFalse(match.priceThread.isAlive());

		// Handler message 20 asks for the result, which opens GameResultActivity.
		match.uiHandler.sendEmptyMessage(20);
		Intent result = await(() -> shadowOf(match).getNextStartedActivity());
		assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
		GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, result).setup().get();
		assertTrue(((TextView) screen.findViewById(R.id.game_message)).getText().toString().contains("挑战成功"));
		// A win shows the challenge-success text and 1000 gold.
		assertEquals("金币：1000", ((TextView) screen.findViewById(R.id.gold)).getText().toString());

		screen.findViewById(R.id.continueCompet).performClick();
		// Continuing returns result code 20, which is handed back to the match screen.
		assertEquals(20, shadowOf(screen).getResultCode());
		shadowOf(match).receiveResult(result, 20, shadowOf(screen).getResultIntent());
		// The match screen then shows its matching text and loads a new klineInfo.
		assertEquals("匹配中...", text(match, R.id.kv_tv_3));
		assertNotNull(await(() -> match.klineInfo));
	}

	/** Taps a trade button, past the double-tap guard. */
	static void trade(MatchGameActivity match, int button) throws Exception {
		// Each tap comes at least 600 ms after the last one.
		Thread.sleep(600);
		match.findViewById(button).performClick();
	}

	/** The chart draws the next bar. */
	static void bar(MatchGameActivity match) {
		// Message 3 makes the chart draw its next bar, and idling the main looper runs it now.
		match.uiHandler.sendEmptyMessage(3);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachTradeWaitsForTheNextBarAndClosesItsOwnPosition() throws Exception {
		MatchGameActivity match = openMatch();
		assertNotNull(await(() -> match.session));
		KView.introDone = true;
		// A long gives sellType "1". Before the next bar, a second long and a short are both
		// ignored, so the value stays "1". After a bar, a short is still ignored, but a long
		// closes the position and gives "0". After another bar, a short opens "2". After the last
		// bar, a long is ignored while the short is open, and a short closes it, giving "0".
		trade(match, R.id.kv_long_btn);
		assertEquals("1", match.session.getSellType());
		trade(match, R.id.kv_long_btn);
		trade(match, R.id.kv_short_btn);
		assertEquals("1", match.session.getSellType());
		bar(match);
		trade(match, R.id.kv_short_btn);
		assertEquals("1", match.session.getSellType());
		trade(match, R.id.kv_long_btn);
		assertEquals("0", match.session.getSellType());
		bar(match);
		trade(match, R.id.kv_short_btn);
		assertEquals("2", match.session.getSellType());
		bar(match);
		trade(match, R.id.kv_long_btn);
		trade(match, R.id.kv_short_btn);
		assertEquals("0", match.session.getSellType());
	}

	@Test
	public void noResultAtTimeUpOffersTheNextMatch() throws Exception {
		MatchGameActivity match = openMatch();
		assertNotNull(await(() -> match.session));
		// Disconnecting MQTT means no result can arrive before the clock ends.
		match.mqttConnection.disconnect();
		// Runs the clock down to 0 at once, instead of waiting second by second.
		while (match.session.getRemainingSeconds() > 0) {
			match.session.decreaseTime();
		}
		PopupWindow popup = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		popup.getContentView().findViewById(R.id.continue_game_button).performClick();
		Intent next = shadowOf(match).getNextStartedActivity();
		assertEquals(MatchGameActivity.class.getName(), next.getComponent().getClassName());
		// The next match is started with type "1" as a string, and the current screen finishes.
		assertEquals("1", next.getStringExtra("type"));
		assertTrue(match.isFinishing());
	}

	@Test
	public void joinRefusedWhileTheLastMatchIsSettled() throws Exception {
		// A result of 6 refuses the join while the last match is settled; the screen shows a toast
		// and finishes.
		GameServer.answer("SendGameJoin", "<result>6</result>");
		try {
			MatchGameActivity match = openMatch();
			assertNotNull(await(() -> match.isFinishing() ? match : null));
			assertEquals("您的上一场比赛服务器正在拖管中，请等待比赛结果通知", ShadowToast.getTextOfLatestToast());
		} finally {
			// Restores the join answer even if an assertion above has failed.
			GameServer.answer("SendGameJoin", null);
		}
	}

	@Test
	public void quitBeforeTheStartLeavesTheMatch() throws Exception {
		MatchGameActivity match = openMatch();
		// klineInfo has loaded but the match has not started, so quitting is allowed and the
		// screen finishes.
		assertNotNull(await(() -> match.klineInfo));
		quit(match);
		assertNotNull(await(() -> match.isFinishing() ? match : null));
	}
}
