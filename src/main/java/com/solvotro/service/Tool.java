package com.solvotro.service;

import android.text.TextUtils;

import java.util.Arrays;

/**
 * App-wide helpers.
 */
public final class Tool {

	/**
	 * Returns count items of the comma-separated list data from index start, joined by commas.
	 */
	public static String getKlinsData(String data, int start, int count) {
		String[] items = data.split(",");
		return TextUtils.join(",", Arrays.copyOfRange(items, start,
				Math.min(start + count, items.length)));
	}

	/** Epoch seconds as local date and time, e.g. "2026-12-14 15:30". */
	public static String formatTime(Object seconds) {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new java.util.Date(Long.parseLong(seconds.toString()) * 1000));
	}

	/** The text with ASCII characters turned full-width, so that lines wrap evenly. */
	public static String ToDBC(Object text) {
		char[] c = text.toString().toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < 127) {
				c[i] += 65248;
			}
		}
		return new String(c);
	}
}
