/*
 * Holds one highlighted holding, with empty-string and "0" defaults so the getters return text
 * before the setters run. getCount returns the days held, getChange the money gained and
 * getPercent the profit rate.
 */
package com.solvotro.base;

/**
 * A holding of the trading report: code, name, days held, money gained and profit rate.
 */
public final class ReportHolding {
	private String code = "", name = "", gainMoney = "0", profit = "0";
	private int days;

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setDays(int days) {
		this.days = days;
	}

	public final void setGainMoney(String gainMoney) {
		this.gainMoney = gainMoney;
	}

	public final void setProfit(String profit) {
		this.profit = profit;
	}

	public final String getCode() {
		return code;
	}

	public final String getName() {
		return name;
	}

	public final int getCount() {
		return days;
	}

	public final String getChange() {
		return gainMoney;
	}

	public final String getPercent() {
		return profit;
	}
}
