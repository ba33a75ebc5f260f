/*
 * Holds three strings with no defaults, so each getter returns null until its setter runs; nothing
 * here checks the code's format or length.
 */
package com.solvotro.base;

/**
 * A stock of the local stock list: code, name and pinyin initials.
 */
public final class StockInfo {
	private String code;
	private String name;
	private String pinyin;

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

	public final String getPinyin() {
		return pinyin;
	}

	public final void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
}
