/*
 * Holds one row that is either a stock holding or a searched circle. The group setters write into
 * the stock fields, so stockId also serves as the group id and stockName as the group name. The
 * circle values come back through getBaseLevel, getCurrentLevel, getValue and getChange, which
 * return maxMembers, memberCount, weekProfit and monthBonus as stored.
 */
package com.solvotro.base;

public final class StockHolding {
	private String stockName;	// 名称
	private String market;
	private int stockId;		// 代码
	private int holdCount;		// 持仓数
	private int costPrice;	    // 成本价
	private int volume;			// 总股数
	
	public final int getStockId() {
		return stockId;
	}

	public final void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public final void setStockId(int stockId) {
		this.stockId = stockId;
	}

	public final String getStockName() {
		return stockName;
	}

	public final void setMarket(String market) {
		this.market = market;
	}

	public final void setHoldCount(int holdCount) {
		this.holdCount = holdCount;
	}

	public final int getHoldCount() {
		return holdCount;
	}

	public final void setCostPrice(int costPrice) {
		this.costPrice = costPrice;
	}

	public final int getCostPrice() {
		return costPrice;
	}

	public final void setVolume(int volume) {
		this.volume = volume;
	}

	public final String getMarket() {
		return market;
	}

	public final int getVolume() {
		return volume;
	}

	// 搜索到的圈子：id、名称、人数、周收益、月红包
	private int maxMembers;
	private int memberCount;
	private String weekProfit;
	private int monthBonus;

	/**
	 * Writes stockId, so getStockId returns the group id, and a later setStockId replaces it.
	 */
	public final void setGroupId(int groupId) {
		this.stockId = groupId;
	}

	/**
	 * Writes stockName, so getStockName, getGroupName and getName all return whichever name was
	 * set last through either setter.
	 */
	public final void setGroupName(String groupName) {
		this.stockName = groupName;
	}

	public final String getGroupName() {
		return stockName;
	}

	public final String getName() {
		return stockName;
	}

	public final void setMaxMembers(int maxMembers) {
		this.maxMembers = maxMembers;
	}

	public final int getBaseLevel() {
		return maxMembers;
	}

	public final void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public final int getCurrentLevel() {
		return memberCount;
	}

	public final void setWeekProfit(String weekProfit) {
		this.weekProfit = weekProfit;
	}

	public final String getValue() {
		return weekProfit;
	}

	public final void setMonthBonus(int monthBonus) {
		this.monthBonus = monthBonus;
	}

	public final int getChange() {
		return monthBonus;
	}
}
