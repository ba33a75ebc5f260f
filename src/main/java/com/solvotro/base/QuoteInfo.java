/*
 * Stores the quote and position values as the server's unparsed strings, together with the
 * holding's trade records. Setters fill the fields, and getters with different names return them,
 * for example constPrice through getCostPerShare and gainMoney through getFloatingProfit.
 */
package com.solvotro.base;

import java.util.List;

/**
 * One holding in detail (交易明细): quote, position, profit and its trades.
 */
public final class QuoteInfo {
	private String code;
	private String name;
	private String currentPrice;
	private String change;
	/**
	 * gainMoney is the floating profit amount and profit is its rate; they are read through
	 * getFloatingProfit and getProfitRate, so keep the two apart when wiring setters.
	 */
	private String gainMoney;
	private String profit;
	private String constPrice;
	/**
	 * enableCount is read by getSellableQuantity and count by getHoldQuantity; their setter names
	 * do not match the getters, so check both sides when changing either.
	 */
	private String enableCount;
	private String count;
	private String marketValue;
	/**
	 * Stays null until setRecords runs, after which the same list reference is stored and
	 * returned, so changes made through getTradeList show here.
	 */
	private List<TradeRecord> records;

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPrice() {
		return currentPrice;
	}

	public final void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	/** 涨跌幅, a fraction */
	public final String getChangeRate() {
		return change;
	}

	public final void setChange(String change) {
		this.change = change;
	}

	public final String getFloatingProfit() {
		return gainMoney;
	}

	public final void setGainMoney(String gainMoney) {
		this.gainMoney = gainMoney;
	}

	/** 盈亏比例, a fraction */
	public final String getProfitRate() {
		return profit;
	}

	public final void setProfit(String profit) {
		this.profit = profit;
	}

	public final String getCostPerShare() {
		return constPrice;
	}

	public final void setConstPrice(String constPrice) {
		this.constPrice = constPrice;
	}

	public final String getSellableQuantity() {
		return enableCount;
	}

	public final void setEnableCount(String enableCount) {
		this.enableCount = enableCount;
	}

	public final String getHoldQuantity() {
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	public final String getMarketValue() {
		return marketValue;
	}

	public final void setMarketValue(String marketValue) {
		this.marketValue = marketValue;
	}

	public final List<TradeRecord> getTradeList() {
		return records;
	}

	public final void setRecords(List<TradeRecord> records) {
		this.records = records;
	}
}
