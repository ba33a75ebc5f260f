/*
 * Stores one order's values from boxed setters and returns them as primitives, with count returned
 * by getQuantity, price by getCurrentPrice and orderPrice by getEntrustPrice.
 */
package com.solvotro.base;

/**
 * An order: pending (委托) or done (成交). Type 1 buys, 2 sells; the time is in seconds.
 */
public final class OrderItem {
	private int id;
	private String code;
	private String name;
	private int count;
	private double price;
	private double orderPrice;
	/**
	 * Held in seconds, while java.util.Date and System.currentTimeMillis work in milliseconds, so
	 * scale by 1000 before comparing or formatting.
	 */
	private long time;
	private int type;

	public final int getId() {
		return id;
	}

	/**
	 * Each setter here unboxes its argument, so passing null throws NullPointerException.
	 */
	public final void setId(Integer id) {
		this.id = id;
	}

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

	public final int getQuantity() {
		return count;
	}

	public final void setCount(Integer count) {
		this.count = count;
	}

	/** 当前价 (pending) or 成交价 (done) */
	public final double getCurrentPrice() {
		return price;
	}

	public final void setPrice(Double price) {
		this.price = price;
	}

	/** 委托价 */
	public final double getEntrustPrice() {
		return orderPrice;
	}

	public final void setOrderPrice(Double orderPrice) {
		this.orderPrice = orderPrice;
	}

	public final long getTime() {
		return time;
	}

	public final void setTime(Long time) {
		this.time = time;
	}

	public final int getType() {
		return type;
	}

	public final void setType(Integer type) {
		this.type = type;
	}
}
