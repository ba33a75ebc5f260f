/*
 * Sorts orders by time, largest first, because b is compared before a; Long.compare avoids the
 * overflow that subtracting two longs could hit.
 */
package com.common.util;

import com.solvotro.base.OrderItem;

import java.util.Comparator;

/**
 * Orders, the newest first.
 */
public final class OrderComparator implements Comparator<OrderItem> {
	@Override
	public int compare(OrderItem a, OrderItem b) {
		return Long.compare(b.getTime(), a.getTime());
	}
}
