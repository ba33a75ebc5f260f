/*
 * Carries one holding's values exactly as the server's strings, with no parsing or formatting;
 * each setter stores one field, and a getter of a different name returns it.
 */
package com.solvotro.base;

/**
 * One holding of a stock account, with the server's strings.
 */
public final class HoldingDetail {
	private String name;
	private String code;
	private String count;
	private String enableCount;
	private String currentPrice;
	private String costPrice;
	private String gainMoney;
	private String profit;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	/** 持仓数量 */
	public final String getVolume() {
		// Returns the value stored by setCount, not setEnableCount.
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	/** 可卖数量 */
	public final String getSummary() {
		// Reads the value stored by setEnableCount, so it must not be swapped with getVolume when
		// the two quantities are shown side by side.
		return enableCount;
	}

	public final void setEnableCount(String enableCount) {
		this.enableCount = enableCount;
	}

	public final String getPrice() {
		return currentPrice;
	}

	public final void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public final String getCostPrice() {
		return costPrice;
	}

	public final void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}

	/** 浮动盈亏 */
	public final String getPriceChange() {
		// Returns the amount stored by setGainMoney, while the rate stored by setProfit comes back
		// through getChangeRate.
		return gainMoney;
	}

	public final void setGainMoney(String gainMoney) {
		this.gainMoney = gainMoney;
	}

	/** 盈亏比例, a fraction; "-2" when there is none */
	public final String getChangeRate() {
		// Returned exactly as stored, so a caller must test for "-2" before parsing it as a
		// fraction; the field stays null until setProfit runs.
		return profit;
	}

	public final void setProfit(String profit) {
		this.profit = profit;
	}
}
