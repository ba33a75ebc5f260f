/*
 * Each level keeps its price as a double but its count as the server's text.
 */
package com.solvotro.base;

/**
 * One level of a stock's order book: its name (卖5..买5), price and count.
 */
public final class PriceQuote {
	private String name;
	private double price;
	private String count;

	public final String getTitle() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final double getValue() {
		return price;
	}

	public final String getDescription() {
		// Uses Double's default string conversion, so 12.5 gives "12.5" and 10 gives "10.0", with
		// no rounding to two decimals.
		return price + "";
	}

	public final void setPrice(double price) {
		this.price = price;
	}

	public final String getCount() {
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}
}
