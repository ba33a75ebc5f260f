/*
 * Mutable record of one stored K-line row: package id, K-line id, type and state are ints, while
 * stock code, stock name and the day list are Strings. The class is not final, though every
 * accessor is, so a subclass can add fields but cannot change these accessors.
 */
package com.solvotro.database.model;

/**
 * A stored K-line: its package, id, type, stock, day list and play state.
 */
public class CommunityData {
	private int packageId;
	private int klineId;
	private int klineType;
	private String stockCode;
	private String stockName;
	private int dayCount;
	/**
	 * Kept as one String; how the days inside it are separated is left to the code that writes and
	 * reads it.
	 */
	private String dayList;
	private int state;

	public final int getPackageId() {
		return packageId;
	}

	public final void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public final int getKlineId() {
		return klineId;
	}

	public final void setKlineId(int klineId) {
		this.klineId = klineId;
	}

	public final void setKlineType(int klineType) {
		this.klineType = klineType;
	}

	public final int getKlineType() {
		return klineType;
	}

	public final String getStockCode() {
		return stockCode;
	}

	public final void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public final String getStockName() {
		return stockName;
	}

	public final void setStockName(String stockName) {
		this.stockName = stockName;
	}

	public final int getDayCount() {
		return dayCount;
	}

	public final String getDayList() {
		return dayList;
	}

	public final void setDayList(String dayList) {
		this.dayList = dayList;
	}

	public final int getState() {
		return state;
	}

	public final void setState(int state) {
		this.state = state;
	}
}
