/*
 * Runs one K-line trading game in memory. create loads a chart from the local K-line database,
 * parseBars builds bars with moving averages, MACD and KDJ, and prepare shows the first half as
 * history. Each advance plays one more bar and sets the price to its close; the buy, sell, short
 * and cover methods move funds and position at that price and log a signal and a record, and
 * update recomputes profit after every step. The static current is null before create and again
 * after onResultShown.
 */
package com.solvotro.base;

import android.content.Context;
import android.os.Handler;

import com.solvotro.database.KlineDao;
import com.solvotro.database.model.CommunityData;
import com.solvotro.service.DataApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一局K线游戏：K线、资金、持仓、交易记录与盈亏规则。
 * 交易都按当前K线收盘价成交；多仓与空仓不能同时持有。
 */
public final class GameSession {
	/** 初始资金 */
	public static final double FUNDS = 100000;
	/** 当前一局 */
	public static GameSession current;

	/** 已移出视图左侧的K线数 */
	public int baseIndex;
	private final GameType gameType;
	private final Role role;
	/**
	 * allBars holds the whole series and bars holds the window shown on screen.
	 */
	private final Chart chart = new Chart();
	/**
	 * Half the bar count, e.g. 120 bars give 60; the bars before it are history.
	 */
	private int startIndex;
	/**
	 * The count of bars played from allBars, so the next advance shows allBars[currentIndex] and
	 * the price is the close of bar currentIndex - 1.
	 */
	private int currentIndex;
	private String stockCode, stockName;
	private int klineId, packageId, gold, competitionId;
	private Handler handler;

	/**
	 * Cash not tied up in a long position; a short leaves it unchanged until coverShort adds the
	 * gain.
	 */
	private double funds = FUNDS;
	/** 0 空仓, 1 多仓, 2 空头 */
	private int positionState;
	/**
	 * price is the last played close, openPrice the close of the last history bar, and costPrice
	 * the entry price of the open position.
	 */
	private double price, openPrice, costPrice;
	private int stockCount;
	/**
	 * realizedShort sums the gains of closed shorts; shortProfit adds the open short's floating
	 * gain and is kept in percent of FUNDS.
	 */
	private double profit, profitRate, shortProfit, realizedShort;
	/** 平仓次数及其中盈利的次数 */
	private int tradeCount, correctCount;
	/** 每根已播K线一个字符: 0 无, 2 买多, 1 平多, 4 卖空, 3 平空 */
	private final StringBuilder signals = new StringBuilder();
	/**
	 * One "index:code:price" string per trade, in the order the trades were made.
	 */
	private final List sellRecords = new ArrayList();

	/**
	 * A null kline leaves allBars empty, so prepare sets startIndex to 0 and isRunning is false at
	 * once.
	 */
	GameSession(GameType gameType, Role role, CommunityData kline) {
		this.gameType = gameType;
		this.role = role;
		if (kline != null) {
			stockCode = kline.getStockCode();
			stockName = kline.getStockName();
			klineId = kline.getKlineId();
			packageId = kline.getPackageId();
			chart.allBars = parseBars(kline.getDayList());
		}
		// prepare is called here, so a new session already shows its history.
		prepare();
	}

	/**
	 * 从本地库取一条K线开局: 对战与带盘按DataApplication中的K线号, 练习按形态序号, 其余随机取未用过的。
	 */
	public static GameSession create(Context context, GameType type, Role role) {
		KlineDao dao = new KlineDao(context);
		CommunityData kline;
		// Checked before the role, so a CT game reads a type 2 chart even for an operator or an
		// observer.
		if (type == GameType.CT) {
			kline = dao.findKline(DataApplication.klineid, DataApplication.Klinepackageid, 2);
		} else if (role == Role.OPERATOR || role == Role.OBSERVER) {
			// 圈子带盘: 操盘者的K线(类型5)
			kline = dao.findKline(DataApplication.klineid, DataApplication.Klinepackageid, 5);
		} else if (type == GameType.EXER) {
			// 形态库的一条是 JSON: 股票代码、名称与K线
			kline = dao.getSpecialKline(DataApplication.index);
			try {
				JSONObject pattern = new JSONObject(kline.getDayList());
				kline.setStockName(pattern.getString("stockName"));
				kline.setDayList(pattern.getString("dayList"));
			} catch (JSONException e) {
				// An unreadable pattern leaves an empty day list, which parseBars turns into no
				// bars.
				kline.setDayList("");
			}
		} else {
			kline = dao.pickKlineByState(0, 1);
		}
		// Replaces any earlier session.
		current = new GameSession(type, role, kline);
		current.gold = UserInfo.getInstance(context).getGold();
		return current;
	}

	/** "日期,开,高,低,收,量" 以分号分隔 */
	static List parseBars(String dayList) {
		List bars = new ArrayList();
		// Each record needs six comma fields; "d,10,11,9,10.5,300" becomes a bar with close 10.5
		// and volume 300. Extra fields are ignored, shorter records are skipped, and a field that
		// is not a number throws NumberFormatException out of the method.
		for (String day : dayList.split(";")) {
			String[] v = day.split(",");
			if (v.length < 6) {
				continue;
			}
			KlineBar bar = new KlineBar();
			bar.date = v[0];
			bar.open = Double.valueOf(v[1]);
			bar.high = Double.valueOf(v[2]);
			bar.low = Double.valueOf(v[3]);
			bar.close = Double.valueOf(v[4]);
			bar.volume = Integer.parseInt(v[5]);
			bars.add(bar);
		}
		// Indicators are computed once for the whole series, and each bar's values depend only on
		// itself and earlier bars.
		computeIndicators(bars);
		return bars;
	}

	/** 均线(收盘价、成交量)、MACD(12,26,9)与KDJ(9,3,3) */
	static void computeIndicators(List bars) {
		double ema12 = 0, ema26 = 0, dea = 0, k = 50, d = 50;
		for (int i = 0; i < bars.size(); i++) {
			KlineBar b = (KlineBar) bars.get(i);
			b.ma5 = average(bars, i, 5, false);
			b.ma10 = average(bars, i, 10, false);
			b.ma20 = average(bars, i, 20, false);
			b.ma30 = average(bars, i, 30, false);
			b.ma60 = average(bars, i, 60, false);
			b.volMa5 = average(bars, i, 5, true);
			b.volMa10 = average(bars, i, 10, true);
			b.volMa20 = average(bars, i, 20, true);
			double c = b.close;
			// EMAs with weights 2/13 and 2/27, seeded with the first close, so the first bar has
			// diff, dea and macd all 0.
			ema12 = i == 0 ? c : (ema12 * 11 + c * 2) / 13;
			ema26 = i == 0 ? c : (ema26 * 25 + c * 2) / 27;
			b.diff = ema12 - ema26;
			// DEA starts from 0 with weight 2/10.
			dea = (dea * 8 + b.diff * 2) / 10;
			b.dea = dea;
			b.macd = 2 * (b.diff - dea);
			double low = b.low, high = b.high;
			// The KDJ window is this bar and the eight before it, or fewer near the start.
			for (int j = Math.max(0, i - 8); j < i; j++) {
				low = Math.min(low, ((KlineBar) bars.get(j)).low);
				high = Math.max(high, ((KlineBar) bars.get(j)).high);
			}
			// A flat window gives an RSV of 50; a close of 11.2 with low 8 and high 12 gives 80,
			// and starting from k = d = 50 that yields k 60, d 53.33 and j 73.33.
			double rsv = high == low ? 50 : (c - low) * 100 / (high - low);
			k = (2 * k + rsv) / 3;
			d = (2 * d + k) / 3;
			b.k = k;
			b.d = d;
			b.j = 3 * k - 2 * d;
		}
	}

	private static double average(List bars, int end, int n, boolean volume) {
		// Returns 0 until n bars exist: ma5 is 0 at index 3 and the mean of indexes 0 to 4 at
		// index 4.
		if (end + 1 < n) {
			return 0;
		}
		double sum = 0;
		for (int i = end - n + 1; i <= end; i++) {
			KlineBar b = (KlineBar) bars.get(i);
			sum += volume ? b.volume : b.close;
		}
		return sum / n;
	}

	/** 保留两位小数 */
	public static double roundPrice(double value) {
		// Math.round rounds half up, so 3.14159 gives 3.14 and -0.125 gives -0.12.
		return Math.round(value * 100) / 100.0;
	}

	/** 开局: 清空交易, 先显示前一半K线作为历史行情 */
	public void prepare() {
		// Clears only the displayed window; allBars is kept for the replay.
		chart.clear();
		baseIndex = 0;
		startIndex = chart.allBars.size() / 2;
		// History bars are added without scrolling, so baseIndex stays 0.
		for (currentIndex = 0; currentIndex < startIndex; currentIndex++) {
			addBar((KlineBar) chart.allBars.get(currentIndex), false);
		}
		funds = FUNDS;
		positionState = stockCount = 0;
		realizedShort = tradeCount = correctCount = 0;
		signals.setLength(0);
		// This first signal belongs to the last history bar, index startIndex - 1, so a trade made
		// before any advance is marked there.
		signals.append('0');
		sellRecords.clear();
		// With 120 bars, bar 59 is the last history bar, so openPrice and price both equal its
		// close and the market gain starts at 0.
		openPrice = startIndex > 0 ? ((KlineBar) chart.allBars.get(startIndex - 1)).close : 0;
		update();
	}

	/** 加入显示的K线; scroll 时最左一根移出 */
	public void addBar(KlineBar bar, boolean scroll) {
		chart.bars.add(bar);
		if (scroll) {
			// Removing the leftmost bar keeps the window's width fixed, while baseIndex counts the
			// bars shifted out.
			chart.bars.remove(0);
			baseIndex++;
		}
	}

	/** 播放下一根K线 */
	public void advance(boolean scroll) {
		// Once every bar is played, further calls change nothing.
		if (isRunning()) {
			addBar((KlineBar) chart.allBars.get(currentIndex++), scroll);
			// A fresh 0 for the new bar; a trade on that bar overwrites this character.
			signals.append('0');
			update();
		}
	}

	/** 按当前收盘价计算盈亏 */
	private void update() {
		if (currentIndex > 0) {
			price = ((KlineBar) chart.allBars.get(currentIndex - 1)).close;
		}
		// Only an open short has a floating gain here; a long position is valued inside
		// getCollateral.
		double unrealized = positionState == 2 ? stockCount * (costPrice - price) : 0;
		// E.g. collateral of 103450 gives a profit of 3450 and a profitRate of 3.45.
		profit = roundPrice(getCollateral() - FUNDS);
		profitRate = roundPrice(profit * 100 / FUNDS);
		shortProfit = roundPrice((realizedShort + unrealized) * 100 / FUNDS);
	}

	private void close(double gain, char code) {
		tradeCount++;
		// A gain of exactly 0 counts as a trade but not as a correct one.
		if (gain > 0) {
			correctCount++;
		}
		stockCount = 0;
		trade(code, 0);
	}

	private void trade(char code, int state) {
		// Overwrites the current bar's character, so two trades on one bar leave only the later
		// code in signals, while sellRecords keeps both.
		signals.setCharAt(signals.length() - 1, code);
		// E.g. a buy on bar 64 at 10.5 records "64:2:10.5".
		sellRecords.add((currentIndex - 1) + ":" + code + ":" + price);
		positionState = state;
		update();
	}

	/** 买多: 空仓时以全部资金按整股买入 */
	public void buyLong() {
		if (positionState == 0) {
			// Whole shares only: 100000 at a price of 30 buys 3333 shares and leaves 10 in funds.
			stockCount = (int) (funds / price);
			costPrice = price;
			funds -= stockCount * price;
			trade('2', 1);
		}
	}

	/** 平多 */
	public void sellLong() {
		if (positionState == 1) {
			// The sale proceeds return to funds; the per-share gain decides only whether the close
			// counts as correct.
			funds += stockCount * price;
			close(price - costPrice, '1');
		}
	}

	/** 卖空: 空仓且抵押资产大于0时, 以抵押资产按整股卖空 */
	public void sellShort() {
		if (positionState == 0 && getCollateral() > 0) {
			// Sized from funds, which equal collateral while no position is held, and funds are
			// left unchanged: 100000 at 25 shorts 4000 shares, and a fall to 24 lifts collateral
			// to 104000.
			stockCount = (int) (funds / price);
			costPrice = price;
			trade('4', 2);
		}
	}

	/** 平空: 差价计入资金 */
	public void coverShort() {
		if (positionState == 2) {
			double gain = stockCount * (costPrice - price);
			// Only the price difference moves funds, e.g. 4000 shares covered at 24 after shorting
			// at 25 adds 4000.
			funds += gain;
			realizedShort += gain;
			close(gain, '3');
		}
	}

	/** 结果界面打开前: 按最后价格平掉持仓 */
	public void onResultOpening() {
		// At most one of these acts; after sellLong the state is 0, so coverShort does nothing.
		sellLong();
		coverShort();
	}

	/** 结果已显示: 这一局结束 */
	public void onResultShown() {
		// Clears the shared reference; the object itself still answers its getters.
		current = null;
	}

	/** 平仓次数 */
	public int getTradeCount() {
		return tradeCount;
	}

	/** 盈利的平仓次数 */
	public int getCorrectCount() {
		return correctCount;
	}

	/** 平仓胜率(%) */
	public int getAccuracy() {
		// Integer division truncates, e.g. 2 correct closes out of 3 give 66.
		return tradeCount == 0 ? 0 : correctCount * 100 / tradeCount;
	}

	public double getReturnRate() {
		return profitRate;
	}

	/** 得分: 盈亏金额取整 */
	public String getScore() {
		// The cast truncates toward zero, so 3450.78 gives "3450" and -12.9 gives "-12".
		return String.valueOf((int) profit);
	}

	/** 抵押资产: 资金 + 多仓市值 + 空头浮动盈亏 */
	public double getCollateral() {
		if (positionState == 1) {
			return funds + stockCount * price;
		}
		// With no position held, collateral is cash only.
		return positionState == 2 ? funds + stockCount * (costPrice - price) : funds;
	}

	public double getAccountAmount() {
		return roundPrice(getCollateral());
	}

	public double getProfit() {
		return profit;
	}

	/** 收益率(%) */
	public double getProfitRate() {
		return profitRate;
	}

	/** 卖空盈亏(%) */
	public double getShortProfit() {
		return shortProfit;
	}

	/** 同期大盘涨幅(%): 开局收盘价到当前收盘价 */
	public double getOpponentProfitPercent() {
		// E.g. an openPrice of 10 and a price of 11 give 10.0; an openPrice of 0 returns 0.
		return openPrice == 0 ? 0 : roundPrice((price / openPrice - 1) * 100);
	}

	/** 收益率高于大盘为胜 */
	public boolean isWin() {
		// Strictly greater, so merely matching the market does not count as a win.
		return profitRate > getOpponentProfitPercent();
	}

	public boolean isRunning() {
		return currentIndex < chart.allBars.size();
	}

	public GameType getGameType() {
		return gameType;
	}

	public Role getRole() {
		return role;
	}

	public List getBars() {
		return chart.bars;
	}

	public Chart getChartData() {
		return chart;
	}

	/** 已显示的K线数 */
	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getTotalCount() {
		return chart.allBars.size();
	}

	public CharSequence getSignals() {
		return signals;
	}

	/** 信号串第一个字符对应的K线序号加1 */
	public int getSignalStart() {
		return startIndex;
	}

	/** 交易记录 "K线序号:信号:价格" */
	public List getSellRecords() {
		return sellRecords;
	}

	public String getDurationText() {
		List all = chart.allBars;
		// Before any advance, currentIndex - 1 is below startIndex, so both ends show the date of
		// bar startIndex.
		return all.isEmpty() ? "" : ((KlineBar) all.get(startIndex)).date + "-"
				+ ((KlineBar) all.get(Math.max(startIndex, currentIndex - 1))).date;
	}

	/** 带盘状态: 价格,开局价,序号,资金,盈亏,盈亏率,持仓,成本,股票代码,卖空盈亏 */
	public String getOperatorMessage() {
		// Ten comma-separated fields in Java's default double text, e.g. a price of 10.5 appears
		// as "10.5"; a stock code that was never set appears as "null".
		return price + "," + openPrice + "," + currentIndex + "," + funds + "," + profit + ","
				+ profitRate + "," + positionState + "," + costPrice + "," + stockCode + ","
				+ shortProfit;
	}

	public int getGold() {
		return gold;
	}

	public int getCompetitionId() {
		return competitionId;
	}

	public String getStockCode() {
		return stockCode;
	}

	public String getStockName() {
		return stockName;
	}

	public int getKlineId() {
		return klineId;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * These setters write fields directly and do not call update, so profit and the rates keep the
	 * given values until the next advance or trade recomputes them.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public void setIndex(int index) {
		currentIndex = index;
	}

	public void setFunds(double funds) {
		this.funds = funds;
	}

	public void setProfitValue(double profit) {
		this.profit = profit;
	}

	public void setProfitRateValue(double profitRate) {
		this.profitRate = profitRate;
	}

	public void setPositionState(int positionState) {
		this.positionState = positionState;
	}

	public void setCostPrice(double costPrice) {
		this.costPrice = costPrice;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setShortProfit(double shortProfit) {
		this.shortProfit = shortProfit;
	}

	public void clearShortProfit() {
		shortProfit = 0;
	}

	// 对战 (MatchGameActivity, SaveCompeteInfoThread): 计时与持仓上报
	/** 对战剩余秒数 */
	private int remainingSeconds = 120;

	public int getRemainingSeconds() {
		return remainingSeconds;
	}

	/**
	 * Has no lower bound, and prepare does not reset the count.
	 */
	public void decreaseTime() {
		remainingSeconds--;
	}

	/** 持仓: 0 空仓, 1 多仓, 2 空头 */
	public String getSellType() {
		return String.valueOf(positionState);
	}

	public int getStockCount() {
		return stockCount;
	}

	/** 当前收盘价 */
	public double getClosePriceNow() {
		return price;
	}

	/** 本局最后一根K线的收盘价 */
	public double getClosePriceEnd() {
		// Needs at least one bar; an empty series throws IndexOutOfBoundsException.
		return ((KlineBar) chart.allBars.get(chart.allBars.size() - 1)).close;
	}

	/** 图表数据: 全部K线与显示中的K线, 及显示中K线的取值范围 */
	public static final class Chart {
		/**
		 * Not final, because the constructor replaces it with the parsed list.
		 */
		List allBars = new ArrayList();
		final List bars = new ArrayList();

		public List getAllBars() {
			return allBars;
		}

		public void clear() {
			bars.clear();
		}

		/**
		 * what selects price (0), volume (1), the MACD lines (2) or the KDJ lines (3); for price,
		 * high sets the maximum and low sets the minimum.
		 */
		private double range(int what, boolean max) {
			// With no bars shown, the maximum stays -Double.MAX_VALUE and the minimum stays
			// Double.MAX_VALUE.
			double r = max ? -Double.MAX_VALUE : Double.MAX_VALUE;
			for (Object o : bars) {
				KlineBar b = (KlineBar) o;
				double[] v = what == 0 ? new double[] { max ? b.high : b.low }
						: what == 1 ? new double[] { b.volume }
						: what == 2 ? new double[] { b.diff, b.dea, b.macd } : new double[] { b.k, b.d, b.j };
				for (double x : v) {
					r = max ? Math.max(r, x) : Math.min(r, x);
				}
			}
			return r;
		}

		public double getMaxPrice() {
			return range(0, true);
		}

		public double getMinPrice() {
			return range(0, false);
		}

		public double getMaxVolume() {
			return range(1, true);
		}

		public double getMinVolume() {
			return range(1, false);
		}

		public double getMaxMacd() {
			return range(2, true);
		}

		public double getMinMacd() {
			return range(2, false);
		}

		/** MACD零轴 */
		public double getMacdBase() {
			return 0;
		}

		public double getMaxKdj() {
			return range(3, true);
		}

		public double getMinKdj() {
			return range(3, false);
		}

		public double getMidKdj() {
			// The midpoint of the shown KDJ range, e.g. a maximum of 90 and a minimum of 10 give
			// 50.
			return roundPrice((getMaxKdj() + getMinKdj()) / 2);
		}
	}
}
