package com.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formatting helpers for the server's values.
 */
public final class DateFormatter {

	/** A time in seconds, as the server sends it, shown as "yyyy-MM-dd HH:mm". */
	public static String format(String seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long
				.parseLong(seconds) * 1000));
	}

	/** Two decimals. */
	public static String format(double value) {
		return String.valueOf(Math.round(value * 100) / 100.0);
	}
}
