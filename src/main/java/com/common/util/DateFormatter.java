/*
 * Static helpers that turn the server's second-count timestamps and money strings into display
 * text or rounded numbers. They also hold one static field that guards against repeated taps
 * across the whole process.
 */
package com.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting helpers for the server's values.
 */
public final class DateFormatter {

	/** A time in seconds, as the server sends it, shown as "yyyy-MM-dd HH:mm". */
	public static String format(String seconds) {
		// Seconds are scaled to milliseconds for Date, so "60" is one minute past the epoch, shown
		// in the device's default time zone; text that is not a number throws
		// NumberFormatException.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long
				.parseLong(seconds) * 1000));
	}

	/** A time in seconds shown as "yyyy-MM-dd HH:mm:ss". */
	public static String formatTime(String seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long
				.parseLong(seconds) * 1000));
	}

	/** A price with two decimals, e.g. 10.5 gives "10.50". */
	public static String format(double value) {
		// Locale.US keeps the decimal point a dot whatever the device's language.
		return String.format(Locale.US, "%.2f", value);
	}

	/** Rounded to two decimals. */
	public static double round(double value) {
		// Hundredths are rounded half up, e.g. 1.234 gives 123.4, rounded to 123, then 1.23.
		return Math.round(value * 100) / 100.0;
	}

	/** An amount of money given as text, rounded to whole units. */
	public static int round(String value) {
		// Math.round rounds half up, so "2.5" gives 3 and "-2.5" gives -2.
		return (int) Math.round(Double.valueOf(value));
	}

	/** An amount of money rounded to cents. */
	public static double roundMoney(Double value) {
		return round(value.doubleValue());
	}

	/** An amount of money given as text. */
	public static double parseMoney(String value) {
		return roundMoney(Double.valueOf(value));
	}

	private static long lastClick;

	/** True when called again within a second, to drop repeated taps. */
	public static boolean isFastClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClick < 1000;
		// Stored on every call, so taps half a second apart all count as fast after the first; the
		// very first call sees lastClick 0 and returns false.
		lastClick = now;
		return fast;
	}
}
