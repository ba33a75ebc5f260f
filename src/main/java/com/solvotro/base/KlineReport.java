/*
 * Collects the report through setters and hands it out through getters whose names do not match
 * the fields: getMainValue is the rank, getSubValue the percent, getName and getDate the low and
 * high profit, and getProfit, getRate, getCount and getAmount the four counts.
 */
package com.solvotro.base;

/**
 * The K-line game report (GetKlineReport): gold, rank, the user's and all users' average profit
 * rates, the rank percent, the profit range and the play and trade counts.
 */
public final class KlineReport {
	/**
	 * The counts start at 0, and their setters unbox Integer, so passing null throws
	 * NullPointerException.
	 */
	private int gold, rank, playCount, totalBsCount, avgBsCount, allAvgBsCount;
	/**
	 * These defaults mean the getters return non-null text before any setter runs: the two rates
	 * read "0", and the percent and range read as empty; a setter given null replaces them.
	 */
	private String myTotalAvgProfit = "0", allTotalAvgProfit = "0", percent = "", profitLow = "",
			profitHigh = "";

	public final void setGold(Integer gold) {
		this.gold = gold;
	}

	public final void setRank(Integer rank) {
		this.rank = rank;
	}

	public final void setMyTotalAvgProfit(String myTotalAvgProfit) {
		this.myTotalAvgProfit = myTotalAvgProfit;
	}

	public final void setAllTotalAvgProfit(String allTotalAvgProfit) {
		this.allTotalAvgProfit = allTotalAvgProfit;
	}

	public final void setPercent(String percent) {
		this.percent = percent;
	}

	public final void setProfitLow(String profitLow) {
		this.profitLow = profitLow;
	}

	public final void setProfitHigh(String profitHigh) {
		this.profitHigh = profitHigh;
	}

	public final void setPlayCount(Integer playCount) {
		this.playCount = playCount;
	}

	public final void setTotalBsCount(Integer totalBsCount) {
		this.totalBsCount = totalBsCount;
	}

	public final void setAvgBsCount(Integer avgBsCount) {
		this.avgBsCount = avgBsCount;
	}

	public final void setAllAvgBsCount(Integer allAvgBsCount) {
		this.allAvgBsCount = allAvgBsCount;
	}

	public final String getCoins() {
		// Converts the int gold to text, so 1200 becomes "1200" and an unset gold gives "0".
		return String.valueOf(gold);
	}

	public final int getMainValue() {
		return rank;
	}

	public final String getSubValue() {
		return percent;
	}

	public final String getUserRate() {
		return myTotalAvgProfit;
	}

	public final String getAllUserRate() {
		return allTotalAvgProfit;
	}

	public final String getName() {
		return profitLow;
	}

	public final String getDate() {
		return profitHigh;
	}

	public final int getProfit() {
		return playCount;
	}

	public final int getRate() {
		return totalBsCount;
	}

	public final int getCount() {
		return avgBsCount;
	}

	public final int getAmount() {
		return allAvgBsCount;
	}
}
