/*
 * Holds one shop package as the server sends it; the getters named for the pay screen return the
 * name and type fields.
 */
package com.solvotro.base;

/**
 * A gold package of the shop (GetCommodity): its name, amount, type (the code sent to the payment
 * server) and price in cents.
 */
public final class CommodityItem {
	private String name = "", amount = "", type = "";
	private int price;

	public final void setName(String name) {
		this.name = name;
	}

	public final void setAmount(String amount) {
		this.amount = amount;
	}

	public final void setType(String type) {
		this.type = type;
	}

	public final void setPrice(Integer price) {
		// Unboxed to an int, so a null price throws NullPointerException; a price of 600 is 6.00.
		this.price = price;
	}

	public final String getName() {
		return name;
	}

	/** The goods shown on the pay screen: the package's name. */
	public final String getGoodsId() {
		return name;
	}

	/** The package's code for the payment server: its type. */
	public final String getDescription() {
		return type;
	}

	public final int getPrice() {
		return price;
	}
}
