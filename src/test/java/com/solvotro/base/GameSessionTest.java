/*
 * Tests GameSession's money rules on one K-line stored through KlineDao, which game builds from a
 * list of closes. Each test starts a SPACE game as PLAYER, trades with buyLong, sellLong,
 * sellShort and coverShort, steps through bars with advance, and checks profit, collateral, the
 * comparison with the stock's own move, signals and chart data. The worked numbers imply funds of
 * 100000: 10000 shares at 10, 5000 at 20.
 */
package com.solvotro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solvotro.database.KlineDao;
import com.solvotro.database.model.CommunityData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The money rules of a K-line game, on bars stored the way the download stores them. */
@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {

	/** Starts a SPACE game on bars with these closes (open = close, high/low ±0.5). */
	private static GameSession game(double... closes) {
		// Each day is written as a date number counting up from 20150101, then close, close + 0.5,
		// close − 0.5, close and a volume, ended by ';'; the volume is 1000 times the bar's
		// 1-based position, so bar 4 has 5000.
		StringBuilder days = new StringBuilder();
		for (int i = 0; i < closes.length; i++) {
			double c = closes[i];
			days.append(20150101 + i).append(',').append(c).append(',').append(c + 0.5).append(',')
					.append(c - 0.5).append(',').append(c).append(',').append(1000 * (i + 1)).append(';');
		}
		Context context = RuntimeEnvironment.getApplication();
		CommunityData kline = new CommunityData();
		kline.setKlineType(1);
		kline.setKlineId(7);
		kline.setPackageId(3);
		kline.setStockCode("600036_SH");
		kline.setStockName("招商银行");
		kline.setDayList(days.toString());
		new KlineDao(context).insertKline(kline);
		return GameSession.create(context, GameType.SPACE, Role.PLAYER);
	}

	@Test
	public void longTradeEarnsThePriceRiseOnWholeShares() {
		GameSession game = game(10, 10, 10, 10, 10, 10, 12, 15);
		// The game opens on bar 4, with bars 0 to 4 shown, and carries the stored K-line id 7.
		assertEquals(4, game.getCurrentIndex());
		assertEquals(7, game.getKlineId());
		game.buyLong(); // 10000 shares at 10
		game.advance(false);
		game.advance(false);
		game.advance(false); // 12
		game.sellLong();
		// 10000 shares bought at 10 and sold at 12 earn 10000 × 2 = 20000, which is 20% of 100000.
		assertEquals(20000, game.getProfit(), 0);
		assertEquals(20, game.getProfitRate(), 0);
		// the index (the stock itself from the game's start) rose 20% as well: no win
		assertEquals(20, game.getOpponentProfitPercent(), 0);
		assertFalse(game.isWin());
		game.advance(false); // 15, out of the market
		assertEquals(20, game.getProfitRate(), 0);
		// Out of the market the rate stays 20, while the stock's move from 10 to 15 gives (15 −
		// 10) / 10 = 50%, so the game is lost and has ended.
		assertEquals(50, game.getOpponentProfitPercent(), 0);
		assertFalse(game.isWin());
		assertFalse(game.isRunning());
		assertEquals(Arrays.asList("3:2:10.0", "6:1:12.0"), game.getSellRecords());
		assertEquals("20010", game.getSignals().toString());
	}

	@Test
	public void shortTradeEarnsThePriceFallAndBeatsTheIndex() {
		GameSession game = game(20, 20, 20, 20, 16, 15, 15, 15);
		game.sellShort(); // 5000 shares at 20
		game.buyLong(); // refused while short
		game.advance(false); // 16
		// Short profit is a percent, (20 − 16) / 20 = 20%, and collateral is 100000 plus 5000 × 4
		// = 120000.
		assertEquals(20, game.getShortProfit(), 0);
		assertEquals(120000, game.getCollateral(), 0);
		game.coverShort();
		// The new short uses the whole collateral: 120000 / 16 = 7500 shares.
		game.sellShort(); // 7500 shares at 16
		game.advance(false); // 15
		game.onResultOpening(); // the open short is settled at 15
		// Settling at 15 adds 7500 × 1 = 7500 to the earlier 20000, giving 27500 or 27.5%; the
		// stock went from 20 to 15, −25%, which this beats, and both trades gained, hence accuracy
		// 100.
		assertEquals(27500, game.getProfit(), 0);
		assertEquals(27.5, game.getProfitRate(), 0);
		assertEquals(-25, game.getOpponentProfitPercent(), 0);
		assertTrue(game.isWin());
		assertEquals(2, game.getTradeCount());
		assertEquals(100, game.getAccuracy());
	}

	@Test
	public void noShortOnceTheCollateralIsGone() {
		GameSession game = game(10, 10, 10, 10, 21, 21, 22, 22);
		game.sellShort(); // 10000 shares at 10
		game.advance(false); // 21: the loss is larger than the funds
		// A short of 10000 at 10 loses 10000 × 11 = 110000 at 21, more than the 100000 funds,
		// leaving −10000 once covered.
		assertTrue(game.getCollateral() < 0);
		game.coverShort();
		assertEquals(-10000, game.getCollateral(), 0);
		// With negative collateral the next short changes nothing, so collateral stays −10000 and
		// the rate stays −110%.
		game.sellShort();
		game.advance(false);
		assertEquals(-10000, game.getCollateral(), 0);
		assertEquals(-110, game.getProfitRate(), 0);
		assertEquals("430", game.getSignals().toString());
	}

	@Test
	public void barsCarryMovingAveragesAndIndicators() {
		GameSession game = game(10, 11, 12, 13, 14, 15, 16, 17, 18, 19);
		KlineBar bar = (KlineBar) game.getChartData().getAllBars().get(9);
		// Bar 3 has fewer than five bars up to it, so its MA5 is 0; at bar 9 MA5 averages closes
		// 15 to 19 = 17, MA10 averages 10 to 19 = 14.5, MA20 lacks bars, and the volume MA5
		// averages 6000 to 10000 = 8000.
		assertEquals(0, ((KlineBar) game.getChartData().getAllBars().get(3)).getMa("MA5"), 0);
		assertEquals(17, bar.getMa("MA5"), 1e-9);
		assertEquals(14.5, bar.getMa("MA10"), 1e-9);
		assertEquals(0, bar.getMa("MA20"), 0);
		assertEquals(8000, bar.getVolMa5(), 1e-9);
		// a steady rise: DIFF above DEA, MACD bars positive, K and D high
		assertTrue(bar.getDiff() > bar.getDea() && bar.getMacd() > 0);
		assertTrue(bar.getK() > 80 && bar.getD() > 70 && bar.getJ() > bar.getK());
		// the chart's range covers the shown bars only: the first five
		assertEquals(5, game.getBars().size());
		// Over bars 0 to 4 the lowest low is 10 − 0.5 and the highest high 14 + 0.5; the top
		// volume is bar 4's 5000.
		assertEquals(9.5, game.getChartData().getMinPrice(), 0);
		assertEquals(14.5, game.getChartData().getMaxPrice(), 0);
		assertEquals(5000, game.getChartData().getMaxVolume(), 0);
		// advance(true) slides the window by one bar: still five shown, baseIndex 1, and the
		// lowest low becomes 11 − 0.5.
		game.advance(true);
		assertEquals(5, game.getBars().size());
		assertEquals(1, game.baseIndex);
		assertEquals(10.5, game.getChartData().getMinPrice(), 0);
	}
}
