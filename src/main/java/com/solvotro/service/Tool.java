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

	/** Figure keys "1" to "14"; the app ships one face, which every figure shows. */
	public static final java.util.Map<String, Integer> figureMap = new java.util.HashMap<String, Integer>();
	private static long lastClickTime;

	public static void initFigureMap() {
		for (int i = 1; i < 15; i++) {
			figureMap.put(String.valueOf(i), com.solvotro.R.drawable.facedefalt);
		}
	}

	/** True when the previous click was less than half a second ago. */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime < 500;
		lastClickTime = time;
		return fast;
	}

	/** Rounded to two decimals. */
	public static Double formatDou2(double value) {
		return Math.round(value * 100) / 100.0;
	}
}
