/*
 * Compares b before a, so the newest trade comes first; Long.compare keeps large times from
 * overflowing.
 */
package com.common.util;

import com.solvotro.base.TradeRecord;

import java.util.Comparator;

/**
 * Trades, the newest first.
 */
public final class TradeRecordComparator implements Comparator<TradeRecord> {
	@Override
	public int compare(TradeRecord a, TradeRecord b) {
		return Long.compare(b.getTime(), a.getTime());
	}
}
