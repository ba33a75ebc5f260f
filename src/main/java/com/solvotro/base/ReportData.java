/*
 * Collects the report through setters and returns it through getters named after display slots
 * rather than fields: getTitle is gainMoney, getSubtitle the rank, getWinTotal the buy count,
 * getLossTotal the sell count, getStockCount totalStore and getProfitCount winCount.
 */
package com.solvotro.base;

import java.util.List;

/**
 * The trading report (GetStockReport): gain and rank, the user's and all users' total profit
 * rates, the beaten percent, the trade counts and two highlighted holdings.
 */
public final class ReportData {
	/**
	 * The counts default to 0, and their setters take a primitive int, so they cannot receive
	 * null.
	 */
	private int gainMoney, rank, buyCount, sellCount, totalStore, winCount;
	/**
	 * The profit strings and the percent start as "0", so the getters return "0" before the parser
	 * sets them; a setter given null replaces that.
	 */
	private String myTotalProfit = "0", allAvgTotalProfit = "0", percent = "0";
	/**
	 * Has no default, so getHoldings returns null until setHoldings runs, and then returns the
	 * same list reference.
	 */
	private List<ReportHolding> holdings;

	public final void setGainMoney(int gainMoney) {
		this.gainMoney = gainMoney;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setMyTotalProfit(String myTotalProfit) {
		this.myTotalProfit = myTotalProfit;
	}

	public final void setAllAvgTotalProfit(String allAvgTotalProfit) {
		this.allAvgTotalProfit = allAvgTotalProfit;
	}

	public final void setPercent(String percent) {
		this.percent = percent;
	}

	public final void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public final void setSellCount(int sellCount) {
		this.sellCount = sellCount;
	}

	public final void setTotalStore(int totalStore) {
		this.totalStore = totalStore;
	}

	public final void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	public final void setHoldings(List<ReportHolding> holdings) {
		this.holdings = holdings;
	}

	public final int getTitle() {
		return gainMoney;
	}

	public final int getSubtitle() {
		return rank;
	}

	public final String getTotalYield() {
		return myTotalProfit;
	}

	public final String getTotalProfit() {
		return allAvgTotalProfit;
	}

	public final String getBeatRatio() {
		return percent;
	}

	public final int getWinTotal() {
		return buyCount;
	}

	public final int getLossTotal() {
		return sellCount;
	}

	public final int getStockCount() {
		return totalStore;
	}

	public final int getProfitCount() {
		return winCount;
	}

	public final List<ReportHolding> getHoldings() {
		return holdings;
	}
}
