/*
 * Plain holder of a sellable holding; every field, the count included, is kept as text, and the
 * count is read back through getAvailable, not a getCount.
 */
package com.solvotro.base;

/**
 * A holding that may be sold: code, name and the count available.
 */
public final class StockItem {
	private String code;
	private String name;
	private String count;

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

	public final String getAvailable() {
		return count;
	}

	public final void setCount(String count) {
		this.count = count;
	}
}
