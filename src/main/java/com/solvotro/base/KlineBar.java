/*
 * Holds one bar's prices, volume and precomputed indicator values in package-private fields that
 * code in this package fills directly, since the class has no setters.
 */
package com.solvotro.base;

/**
 * 一根K线及其指标值(均线、成交量均线、MACD、KDJ)
 */
public final class KlineBar {
	String date;
	Double open, high, low, close;
	int volume;
	double ma5, ma10, ma20, ma30, ma60;
	double volMa5, volMa10, volMa20;
	double diff, dea, macd;
	double k, d, j;

	public Double getOpen() {
		return open;
	}

	public Double getHigh() {
		return high;
	}

	public Double getLow() {
		return low;
	}

	public Double getClose() {
		return close;
	}

	public int getVolume() {
		return volume;
	}

	/** 阳线 */
	public boolean isRising() {
		// Unboxes both Double prices, so a null open or close throws NullPointerException; a flat
		// bar whose close equals its open counts as rising.
		return close >= open;
	}

	/** label: MA5, MA10, MA20, MA30 or MA60; 0 while too few bars */
	public double getMa(String label) {
		if ("MA5".equals(label)) return ma5;
		if ("MA10".equals(label)) return ma10;
		if ("MA20".equals(label)) return ma20;
		if ("MA30".equals(label)) return ma30;
		// Any other label, including null or lower-case text such as "ma5", falls through to ma60.
		return ma60;
	}

	public double getVolMa5() {
		return volMa5;
	}

	public double getVolMa10() {
		return volMa10;
	}

	public double getVolMa20() {
		return volMa20;
	}

	public double getDiff() {
		return diff;
	}

	public double getDea() {
		return dea;
	}

	public double getMacd() {
		return macd;
	}

	public double getK() {
		return k;
	}

	public double getD() {
		return d;
	}

	public double getJ() {
		return j;
	}
}
