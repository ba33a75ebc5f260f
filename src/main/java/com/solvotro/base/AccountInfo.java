/*
 * Holds one stock account's figures as the server's strings, filled by setters and read by getters
 * whose names do not always match the field they return. Several getters share one field, and the
 * holdings list is stored and returned as the same reference.
 */
package com.solvotro.base;

import java.util.List;

/**
 * A stock account's summary as the server sends it (values kept as its strings), with its holdings.
 */
public final class AccountInfo {
	private String nickname;
	private String totalMoney;
	private String enableMoney;
	private String capitalMoney;
	private String gainMoney;
	private String gainedMoney;
	private String totalProfit;
	private String rank;
	private String winMoney;
	private String todayProfit;
	private String todayGain;
	private String indexRate;
	private List<HoldingDetail> holdings;

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public final void setEnableMoney(String enableMoney) {
		this.enableMoney = enableMoney;
	}

	public final void setCapitalMoney(String capitalMoney) {
		this.capitalMoney = capitalMoney;
	}

	public final void setGainMoney(String gainMoney) {
		this.gainMoney = gainMoney;
	}

	public final void setGainedMoney(String gainedMoney) {
		this.gainedMoney = gainedMoney;
	}

	public final void setTotalProfit(String totalProfit) {
		this.totalProfit = totalProfit;
	}

	public final void setRank(String rank) {
		this.rank = rank;
	}

	public final void setWinMoney(String winMoney) {
		this.winMoney = winMoney;
	}

	public final void setTodayProfit(String todayProfit) {
		this.todayProfit = todayProfit;
	}

	public final void setTodayGain(String todayGain) {
		this.todayGain = todayGain;
	}

	public final void setIndexRate(String indexRate) {
		this.indexRate = indexRate;
	}

	public final void setHoldings(List<HoldingDetail> holdings) {
		this.holdings = holdings;
	}

	/** 账户名 */
	public final String getOwnerName() {
		return nickname;
	}

	/** 资产总额 */
	public final String getTotalAsset() {
		return totalMoney;
	}

	/** 余额: the account's total */
	public final String getBalance() {
		// Same value as getTotalAsset.
		return totalMoney;
	}

	/** 可用资金 */
	public final String getAvailableCash() {
		return enableMoney;
	}

	/** 可用资金, shown as a whole number */
	public final String getStockCount() {
		// Returns enableMoney, as getAvailableCash does.
		return enableMoney;
	}

	/** 本金 */
	public final String getPrice() {
		// Returns capitalMoney, the principal.
		return capitalMoney;
	}

	/** 盈亏 */
	public final String getCost() {
		// Returns gainMoney, the profit or loss.
		return gainMoney;
	}

	/** 总收益率, a fraction */
	public final String getProfitRate() {
		return totalProfit;
	}

	/** 排名 */
	public final String getMarketValue() {
		// Returns rank; getRemark reads the same field.
		return rank;
	}

	public final String getRemark() {
		return rank;
	}

	/** 当日盈亏 */
	public final String getDayProfit() {
		return todayProfit;
	}

	/** 当日盈亏比例, a fraction */
	public final String getDayProfitRate() {
		return todayGain;
	}

	/** 持仓比例, a fraction */
	public final String getPositionRate() {
		return indexRate;
	}

	public final List<HoldingDetail> getHoldings() {
		return holdings;
	}

	/**
	 * The same list as getHoldings, not a copy, so a change made through either getter is seen by
	 * both.
	 */
	public final List<HoldingDetail> getQuoteList() {
		return holdings;
	}
}
