package com.solvotro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solvotro.R;
import com.solvotro.Ui;
import com.solvotro.base.GameSession;
import com.solvotro.base.UserInfo;
import com.solvotro.server.GameServer;
import com.solvotro.view.GalleryFlow;
import com.solvotro.view.KView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The single K-line game from the game choice to its result, against the server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class KlineGameTest {

	@Before
	public void logIn() throws Exception {
		GameServer.start();
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setUserId("10001");
		user.setToken("token1");
		user.setUserName("Trader1");
		user.setFigureKey("0");
		user.setGold(1000);
		user.setRankHeight(3); // the stock pool: package 3 of 20 K-lines
		user.setPageSize(20);
		user.saveToPrefs();
	}

	@Test
	public void warmUpDownloadsTheKlinesThenStartsTheGame() throws Exception {
		GameChooseActivity choose = Robolectric.buildActivity(GameChooseActivity.class,
				new Intent().putExtra("type", 0)).setup().get();
		assertEquals("1000金币", ((TextView) choose.findViewById(R.id.gold)).getText().toString());
		GalleryFlow gallery = choose.findViewById(R.id.gallery1);
		gallery.performItemClick(null, 1000, 1000);
		Intent game = Ui.await(() -> shadowOf(choose).getNextStartedActivity());
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("招商银行", GameSession.current.getStockName());
		assertEquals(40, GameSession.current.getTotalCount());
		assertEquals(9900, UserInfo.getInstance(choose).getGold());
	}

	@Test
	public void tooLittleGoldOffersPatternTraining() {
		UserInfo user = UserInfo.getInstance(RuntimeEnvironment.getApplication());
		user.setGold(50);
		user.setRankHeight(0); // no stock pool: nothing to download
		GameChooseActivity choose = Robolectric.buildActivity(GameChooseActivity.class,
				new Intent().putExtra("type", 0)).setup().get();
		((GalleryFlow) choose.findViewById(R.id.gallery1)).performItemClick(null, 1000, 1000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.VISIBLE, choose.findViewById(R.id.rlayout_overlay).getVisibility());
		dialog.findViewById(R.id.yes).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShareActivity.class.getName(),
				shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, choose.findViewById(R.id.rlayout_overlay).getVisibility());
	}

	@Test
	public void aGameIsPlayedToItsResult() throws Exception {
		warmUpDownloadsTheKlinesThenStartsTheGame();
		GameActivity game = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("competitionid", 0)).setup().get();
		KView chart = game.findViewById(R.id.KView);
		GameActivity.klinePeriod = 100;
		chart.surfaceCreated(chart.getHolder()); // the surface appears: the bars start to play
		KView.introDone = true;
		GameSession session = GameSession.current;
		game.findViewById(R.id.oper_btn2).performClick(); // buy long
		// a click within 500 ms would count as a double click
		assertNotNull(Ui.await(() -> session.getCurrentIndex() > 26 ? session : null));
		game.findViewById(R.id.oper_btn2).performClick(); // sell long
		Intent result = Ui.await(() -> shadowOf(game).getNextStartedActivity());
		assertEquals(1, session.getTradeCount());
		assertEquals(session.getProfitRate() + "%", ((TextView) game.findViewById(R.id.sh_income)).getText().toString());
		assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(GameResultActivity.class, result).setup().get();
		assertEquals("收益: " + session.getProfitRate() + "%",
				((TextView) screen.findViewById(R.id.textProfit)).getText().toString());
		assertTrue(((TextView) screen.findViewById(R.id.game_message)).getText().toString()
				.contains("沪深300"));
		assertNotNull(Ui.await(() -> UserInfo.getInstance(screen).getGold() == 10100 ? screen : null));
	}
}
