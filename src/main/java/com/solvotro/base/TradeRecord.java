/*
 * Holder of one executed trade, with amounts kept as text. Several fields are read under a second
 * name: the count as getVolume, the commission as getFee, the name as getStockName, the time as
 * both getTime and getTimestamp, and the type as both getType and getDirection.
 */
package com.solvotro.base;

/**
 * A done trade: type 1 buys, 2 sells; the time is in seconds.
 */
public final class TradeRecord {
	private String code;
	private String name;
	private String count;
	private String price;
	private String amount;
	private String commission;
	private long time;
	private int type;

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getStockName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getVolume() {
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getAmount() {
		return amount;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	public final String getFee() {
		return commission;
	}

	public final void setCommission(String commission) {
		this.commission = commission;
	}

	public final long getTime() {
		return time;
	}

	public final long getTimestamp() {
		return time;
	}

	/**
	 * Takes a boxed Long and unboxes it into the primitive field, so a null argument throws
	 * NullPointerException; setType does the same with Integer.
	 */
	public final void setTime(Long time) {
		this.time = time;
	}

	public final int getType() {
		return type;
	}

	public final int getDirection() {
		return type;
	}

	public final void setType(Integer type) {
		this.type = type;
	}
}
