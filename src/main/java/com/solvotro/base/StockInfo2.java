/*
 * Stores the raw price, last close and funds, and derives the order limits from them on every
 * call.
 */
package com.solvotro.base;

import java.util.List;

/**
 * A stock's quote for the order form: price, last close, the account's funds and the order book.
 */
public final class StockInfo2 {
	private String code;
	private double price;
	private double yesterdayPrice;
	private double funds;
	private List rankList;

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setPrice(Double price) {
		this.price = price;
	}

	public final double getLastPrice() {
		return price;
	}

	public final void setYesterdayPrice(Double yesterdayPrice) {
		this.yesterdayPrice = yesterdayPrice;
	}

	public final void setFunds(double funds) {
		this.funds = funds;
	}

	/** The funds, whole */
	public final int getPosition() {
		return (int) funds;
	}

	/** 涨停价: the last close + 10% */
	public final double getLimitUp() {
		// Rounds to cents: a last close of 10.37 gives round(1140.7) / 100 = 11.41.
		return Math.round(yesterdayPrice * 110) / 100.0;
	}

	/** 跌停价: the last close - 10% */
	public final double getLimitDown() {
		// With a last close of 10.37, 933.3 rounds to 933, giving 9.33.
		return Math.round(yesterdayPrice * 90) / 100.0;
	}

	/** 最大可买: whole lots of 100 that the funds pay for at the price */
	public final int getRatioPercent() {
		// Truncates twice: funds of 10000 at a price of 12.3 give 813 shares, then 813 / 100 * 100
		// = 800. A price of 0 makes the cast give Integer.MAX_VALUE, so the result is 2147483600.
		return (int) (funds / price) / 100 * 100;
	}

	/** The order book, 卖5..卖1 then 买1..买5 */
	public final List getRankList() {
		return rankList;
	}

	public final void setRankList(List rankList) {
		this.rankList = rankList;
	}
}
