package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.GameSession;
import com.solvotro.base.GameType;
import com.solvotro.base.KlineBar;
import com.solvotro.base.Role;
import com.solvotro.base.UserInfo;
import com.solvotro.database.KlineDao;
import com.solvotro.database.model.CommunityData;
import com.solvotro.server.GameServer;
import com.solvotro.service.Tool;
import com.solvotro.view.GalleryFlow;
import com.solvotro.view.KView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The single K-line game from the game choice to its result, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KlineGameTest {

	@Before
	public void logIn() throws Exception {
		GameServer.start();
		// Clearing the singleton makes getInstance build a new user instead of returning the one
		// an earlier test changed.
		UserInfo.instance = null;
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("10001");
		user.setToken("token1");
		user.setUserName("Trader1");
		user.setFigureKey("0");
		user.setGold(1000);
		user.setPackageId(3); // the stock pool: package 3 of 20 K-lines
		user.setKlineCount(20);
		// Saved to preferences so that activities which load the user from there see these values,
		// not only this in-memory instance.
		user.saveToPrefs();
	}

	@After
	public void reset() {
		// These KView fields are static, so a value set by one test (intro skipped, pause pending,
		// another indicator panel) would otherwise still hold in the next.
		KView.introDone = false;
		KView.refreshPending = false;
		KView.indicatorType = 0;
	}

	@Test
	public void warmUpDownloadsTheKlinesThenStartsTheGame() throws Exception {
		GameChooseActivity choose = Robolectric.buildActivity(GameChooseActivity.class,
				new Intent().putExtra("type", 0)).setup().get();
		// The gold label is filled from the user saved in logIn, so it reads 1000 here.
		assertEquals("1000金币", ((TextView) choose.findViewById(R.id.gold)).getText().toString());
		GalleryFlow gallery = choose.findViewById(R.id.gallery1);
		// Taps the gallery item at position and id 1000. With package 3 as the stock pool, the
		// choice first downloads K-lines, so the started activity is awaited rather than read at
		// once.
		gallery.performItemClick(null, 1000, 1000);
		Intent game = Ui.await(() -> shadowOf(choose).getNextStartedActivity());
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		// The session the download started holds 40 bars. Gold now reads 9900 rather than the 1000
		// of logIn, so the start flow rewrote it.
		assertEquals("招商银行", GameSession.current.getStockName());
		assertEquals(40, GameSession.current.getTotalCount());
		assertEquals(9900, UserInfo.getInstance(choose).getGold());

		// enough K-lines now: the next choice starts at once, without a download
		KlineDao dao = new KlineDao(choose);
		// A stored K-line serves as a template. Ten copies with ids 100 to 109, type 1 and state 0
		// are added, which the second tap counts as enough to skip the download.
		CommunityData kline = dao.findKline(7, 3, 1);
		kline.setKlineType(1);
		kline.setState(0);
		for (int i = 0; i < 10; i++) {
			kline.setKlineId(100 + i);
			dao.insertKline(kline);
		}
		gallery.performItemClick(null, 1000, 1000);
		assertNotNull(Ui.await(() -> shadowOf(choose).getNextStartedActivity()));
	}

	@Test
	public void tooLittleGoldOffersPatternTraining() {
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setGold(50);
		user.setPackageId(0); // no stock pool: nothing to download
		GameChooseActivity choose = Robolectric.buildActivity(GameChooseActivity.class,
				new Intent().putExtra("type", 0)).setup().get();
		((GalleryFlow) choose.findViewById(R.id.gallery1)).performItemClick(null, 1000, 1000);
		// With 50 gold and no stock pool, the tap downloads nothing and shows a dialog over a
		// visible overlay. Confirming it opens ShareActivity and hides the overlay again.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.VISIBLE, choose.findViewById(R.id.rlayout_overlay).getVisibility());
		dialog.findViewById(R.id.yes).performClick();
		// Idling the main looper runs the work the dialog's button posted, so the start of
		// ShareActivity is recorded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShareActivity.class.getName(),
				shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, choose.findViewById(R.id.rlayout_overlay).getVisibility());
	}

	@Test
	public void aGameIsPlayedToItsResult() throws Exception {
		// Reuses the warm-up test as a setup step, so GameSession.current is a started 40-bar
		// session before GameActivity is built on it.
		warmUpDownloadsTheKlinesThenStartsTheGame();
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("competitionid", 0)).setup().get();
		GameSession session = GameSession.current;
		KView chart = game.findViewById(R.id.KView);
		// 100 ms per bar keeps the playback short enough for Ui.await.
		GameActivity.klinePeriod = 100;
		Thread.sleep(500); // the game was chosen by a tap: a tap within 500 ms of it is ignored
		chart.surfaceCreated(chart.getHolder()); // the surface appears: the bars start to play
		KView.introDone = true;
		game.findViewById(R.id.oper_btn2).performClick(); // buy long
		// a click within 500 ms would count as a double click
		assertNotNull(Ui.await(() -> session.getCurrentIndex() > 26 ? session : null));
		game.findViewById(R.id.oper_btn2).performClick(); // sell long
		Intent result = Ui.await(() -> shadowOf(game).getNextStartedActivity());
		// One buy followed by one sell counts as a single trade. The header shows the session's
		// profit rate followed by a percent sign.
		assertEquals(1, session.getTradeCount());
		assertEquals(session.getProfitRate() + "%", ((TextView) game.findViewById(R.id.sh_income)).getText().toString());
		assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());

		// The intent GameActivity started is passed on unchanged, so the result screen can be
		// checked against the same session's profit rate.
		Activity screen = Robolectric.buildActivity(GameResultActivity.class, result).setup().get();
		assertEquals("收益: " + session.getProfitRate() + "%",
				((TextView) screen.findViewById(R.id.textProfit)).getText().toString());
		assertTrue(((TextView) screen.findViewById(R.id.game_message)).getText().toString()
				.contains("沪深300"));
		// The gold is polled until it reaches 10100, which is 200 more than the 9900 left after
		// the start.
		assertNotNull(Ui.await(() -> UserInfo.getInstance(screen).getGold() == 10100 ? screen : null));
	}

	@Test
	public void backDuringAGameAsksBeforeLeaving() throws Exception {
		warmUpDownloadsTheKlinesThenStartsTheGame();
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("competitionid", 0)).setup().get();
		// A full back press, down then up, is sent. The activity must stay open and show a
		// confirmation dialog instead of finishing.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(game.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void theIndicatorPanelDrawsTheIndicatorsOwnValues() throws Exception {
		warmUpDownloadsTheKlinesThenStartsTheGame();
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("competitionid", 0)).setup().get();
		KView chart = game.findViewById(R.id.KView);
		// Laying the view out at 1280 x 720 gives drawFrame a size to draw the panels in. Creating
		// and then destroying the surface loads the bars without letting them advance.
		chart.layout(0, 0, 1280, 720);
		chart.surfaceCreated(chart.getHolder());
		chart.surfaceDestroyed(chart.getHolder()); // the bars stay still
		List<String> texts = new ArrayList<String>();
		List<RectF> lines = new ArrayList<RectF>();
		// This canvas records every text it is asked to draw and the bounds of every path, without
		// painting them, so the assertions can inspect what each panel drew.
		Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texts.add(text);
			}

			@Override
			public void drawPath(Path path, Paint paint) {
				RectF bounds = new RectF();
				path.computeBounds(bounds, true);
				lines.add(bounds);
			}
		};
		chart.drawFrame(canvas); // volume: its averages lie over the volume bars, below the prices (y 480)
		// The first path drawn must lie at y 480 or below, beneath the price area. On failure the
		// message shows its bounds.
		assertTrue(lines.get(0).toString(), lines.get(0).top >= 480);
		KView.indicatorType = 1;
		chart.drawFrame(canvas); // MACD
		List bars = GameSession.current.getBars();
		KlineBar last = (KlineBar) bars.get(bars.size() - 1);
		// The MACD panel must print "DEA:" followed by the DEA of the session's last bar.
		assertTrue(texts.toString(), texts.contains("DEA:" + last.getDea()));
		// Flushes whatever the drawing posted to the main looper before the test ends.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Plays the game on the screen to its end (the bars advance every 100 ms); returns the result's intent. */
	static Intent playToTheEnd(GameActivity game) throws Exception {
		// Makes no trade; it returns the first activity the game starts, which the callers expect
		// to be the result screen.
		KView chart = game.findViewById(R.id.KView);
		GameActivity.klinePeriod = 100;
		chart.surfaceCreated(chart.getHolder()); // the surface appears: the bars start to play
		KView.introDone = true;
		return Ui.await(() -> shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aPatternIsPlayedThenTheNextOneOffered() throws Exception {
		// the pattern library, as log-in stores it from the raw JSON
		InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.test_stock_json);
		JSONArray patterns = new JSONObject(new String(Tool.readInputStream(in), "UTF-8")).getJSONArray("data");
		List list = new ArrayList();
		for (int i = 0; i < patterns.length(); i++) {
			CommunityData pattern = new CommunityData();
			pattern.setStockCode(patterns.getJSONObject(i).getString("uniqueCode"));
			pattern.setDayList(patterns.getString(i));
			list.add(pattern);
		}
		// The patterns are stored through insertSpecialKlines, and ShareActivity's second tab
		// lists them from there.
		new KlineDao(RuntimeEnvironment.getApplication()).insertSpecialKlines(list);

		ShareActivity patternList = Robolectric.buildActivity(ShareActivity.class).setup().get();
		patternList.findViewById(R.id.tab_2).performClick();
		patternList.findViewById(R.id.sunrise_view).performClick(); // 倾盆大雨, the last pattern
		Intent detail = shadowOf(patternList).getNextStartedActivity();
		ShareDetailActivity patternPage = Robolectric.buildActivity(ShareDetailActivity.class, detail).setup().get();
		assertEquals("看跌形态", ((TextView) patternPage.findViewById(R.id.title)).getText().toString());
		// On the last pattern the next button is hidden. Stepping back one and pressing play
		// starts a game with type 18 and a 16-bar session for stock 000001_SZ.
		assertEquals(View.GONE, patternPage.findViewById(R.id.next_button).getVisibility());
		patternPage.findViewById(R.id.previous_button).performClick(); // 乌云盖顶
		Thread.sleep(1000); // a second tap within a second is ignored
		patternPage.findViewById(R.id.play_button).performClick();
		Intent play = shadowOf(patternPage).getNextStartedActivity();
		assertEquals(18, play.getIntExtra("type", -1));
		assertEquals(16, GameSession.current.getTotalCount());
		assertEquals("000001_SZ", GameSession.current.getStockCode());

		GameActivity game = Robolectric.buildActivity(GameActivity.class, play).setup().get();
		Intent result = playToTheEnd(game);
		// When the playback ends, the game finishes itself. Continuing on the result screen opens
		// the detail page with type 19, one past the 18 that was played.
		assertTrue(game.isFinishing());
		GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, result).setup().get();
		screen.findViewById(R.id.continueCompet).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(ShareDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(19, next.getIntExtra("type", -1));
	}

	@Test
	public void aResultIsSharedWithItsScreenshot() throws Exception {
		warmUpDownloadsTheKlinesThenStartsTheGame();
		GameSession session = GameSession.current;
		// Advancing the session by hand until it stops runs the game to its end without a screen
		// or timer.
		while (session.isRunning()) {
			session.advance(false);
		}
		// The window is given focus, and the screenshot path ending in /share.jpg is then awaited
		// in shareTitleExtra.
		GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class,
				new Intent().putExtra("competitionid", 0)).setup().windowFocusChanged(true).get();
		// the screenshot is saved
		assertNotNull(Ui.await(() -> screen.shareTitleExtra != null && screen.shareTitleExtra.endsWith("/share.jpg") ? screen : null));
		// Sharing fills the last shown OnekeyShare with its title and a title link carrying uid
		// 10001 and a result id. The site URL is filled in later, so it is polled for.
		screen.findViewById(R.id.shareNow).performClick();
		assertEquals("战大盘有奖，不拿白不拿", OnekeyShare.shown.title);
		assertTrue(OnekeyShare.shown.titleUrl.startsWith("http://share.example/weibo/show.php?uid=10001&id="));
		assertEquals("http://share.example/weibo/show.php", Ui.await(() -> screen.shareSiteUrl.isEmpty() ? null : screen.shareSiteUrl));
	}

	@Test
	public void continuingNeedsGoldAndClosingLeavesTheGame() throws Exception {
		warmUpDownloadsTheKlinesThenStartsTheGame();
		// The first session is kept so that the restart can be detected as a different
		// GameSession.current.
		GameSession first = GameSession.current;
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("competitionid", 0)).setup().get();
		Intent result = playToTheEnd(game);
		GameResultActivity screen = Robolectric.buildActivity(GameResultActivity.class, result).setup().get();
		assertNotNull(Ui.await(() -> UserInfo.getInstance(screen).getGold() == 10100 ? screen : null));
		screen.findViewById(R.id.continueCompet).performClick(); // 继续比赛
		assertTrue(screen.isFinishing());
		// The result screen's code and intent are handed back to the game by hand with
		// receiveResult.
		shadowOf(game).receiveResult(result, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// The game answers by starting a new 40-bar session. Its surface is then destroyed so
		// those bars stop playing for the rest of the test.
		assertNotNull(Ui.await(() -> GameSession.current != first ? GameSession.current : null));
		assertEquals(40, GameSession.current.getTotalCount());
		KView chart = game.findViewById(R.id.KView);
		chart.surfaceDestroyed(chart.getHolder()); // the new game's bars stop playing

		// With 90 gold, a restart request (result code 20, type restart) is refused by the toast
		// about gold below 100.
		UserInfo.getInstance(game).setGold(90);
		shadowOf(game).receiveResult(result, 20, new Intent().putExtra("type", "restart"));
		assertEquals("金币不足100，无法开始", ShadowToast.getTextOfLatestToast());
		GameResultActivity again = Robolectric.buildActivity(GameResultActivity.class, result).setup().get();
		// Closing through result1 hands back a result that makes the game finish.
		again.findViewById(R.id.result1).performClick(); // close
		shadowOf(game).receiveResult(result, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
		assertTrue(game.isFinishing());
	}

	@Test
	public void speedPauseAndExitButtons() throws Exception {
		warmUpDownloadsTheKlinesThenStartsTheGame();
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("competitionid", 0)).setup().get();
		// One tap on the speed button sets the bar period to 3000 ms and saves it in the k_line
		// preferences under key 1.
		game.findViewById(R.id.velocity).performClick();
		assertEquals(3000, GameActivity.klinePeriod);
		assertEquals(3000, game.getSharedPreferences("k_line", 0).getInt("1", 0));
		// The KDJ button selects indicator panel 2. Each tap on controller flips refreshPending.
		game.findViewById(R.id.index_kdj).performClick();
		assertEquals(2, KView.indicatorType);
		game.findViewById(R.id.controller).performClick();
		assertTrue(KView.refreshPending);
		game.findViewById(R.id.controller).performClick();
		assertFalse(KView.refreshPending);
		// Leaving through reback needs the dialog's yes and then a looper idle to run it. A game
		// left while running is still reported, so the gold reaches the same 10100 as a finished
		// one.
		game.findViewById(R.id.reback).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		// leaving a running game reports it over
		assertNotNull(Ui.await(() -> UserInfo.getInstance(game).getGold() == 10100 ? game : null));
	}

	@Test
	public void aRefusedGameLeavesTheChoice() throws Exception {
		GameServer.answer("SendGameReady", "<result>1</result>");
		try {
			UserInfo.getInstance(RuntimeEnvironment.getApplication()).setPackageId(0);
			GameChooseActivity choose = Robolectric.buildActivity(GameChooseActivity.class,
					new Intent().putExtra("type", 0)).setup().get();
			((GalleryFlow) choose.findViewById(R.id.gallery1)).performItemClick(null, 1000, 1000);
			// The refusal shows a network-failure toast, leaves the choice screen open and starts
			// no activity.
			assertNotNull(Ui.await(ShadowToast::getTextOfLatestToast));
			assertEquals("网络异常,连接服务器失败!", ShadowToast.getTextOfLatestToast());
			assertFalse(choose.isFinishing());
			assertTrue(shadowOf(choose).getNextStartedActivity() == null);
		} finally {
			GameServer.answer("SendGameReady", null);
		}
	}

	@Test
	public void aShortThatLosesTheCollateralEndsShortSelling() throws Exception {
		// Four days closing at 10, 10, 21 and 21 make the price jump from 10 to 21 under an open
		// short.
		CommunityData kline = new CommunityData();
		kline.setKlineType(1);
		kline.setKlineId(8);
		kline.setDayList("20150105,10,10.5,9.5,10,1000;20150106,10,10.5,9.5,10,1000;"
				+ "20150107,21,21.5,20.5,21,1000;20150108,21,21.5,20.5,21,1000");
		new KlineDao(RuntimeEnvironment.getApplication()).insertKline(kline);
		// GameSession.create with GameType.SPACE builds the session from the stored K-line
		// directly, without the choice screen.
		GameSession session = GameSession.create(RuntimeEnvironment.getApplication(), GameType.SPACE, Role.PLAYER);
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("competitionid", 0)).setup().get();
		KView.introDone = true;
		game.findViewById(R.id.oper_btn1).performClick(); // sell short at 10
		session.advance(false); // 21: a bar of the playback
		// After one bar advances, messages 1 and 3 are posted to the game's handler and the looper
		// is idled, so the income label is refreshed.
		game.gameHandler.sendEmptyMessage(1);
		game.gameHandler.sendEmptyMessage(3);
		shadowOf(Looper.getMainLooper()).idle();
		// A short at 10 with the price at 21 loses 11, and 11 / 10 is 110 percent, shown as
		// -110.0%.
		assertEquals("-110.0%", ((TextView) game.findViewById(R.id.my_income)).getText().toString());
		Thread.sleep(600); // no double click
		// Covering is refused with the toast about collateral below zero, and the session's
		// collateral is indeed negative.
		game.findViewById(R.id.oper_btn1).performClick(); // cover the short
		assertEquals("抵押资产小于0，您不能操作卖空了!", ShadowToast.getTextOfLatestToast());
		assertTrue(session.getCollateral() < 0);
	}
}
