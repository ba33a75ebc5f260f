/*
 * Holder of one transfer row, read back as plain ints and a long; the setters take boxed Integer
 * values that are unboxed into primitive fields, so passing null throws NullPointerException, and
 * getAmount hands back the gold moved.
 */
package com.solvotro.base;

/**
 * A gold transfer between the game wallet and the stock account: type 1 in, 2 out; status 1 done,
 * 0 pending; the time is in seconds.
 */
public final class TransferRecord {
	private long time;
	private int type;
	private int status;
	private int gold;

	public final long getTime() {
		return time;
	}

	public final void setTransferTime(long time) {
		this.time = time;
	}

	public final int getType() {
		return type;
	}

	public final void setTransferType(Integer type) {
		this.type = type;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(Integer status) {
		this.status = status;
	}

	public final int getAmount() {
		return gold;
	}

	public final void setTransferGold(Integer gold) {
		this.gold = gold;
	}
}
