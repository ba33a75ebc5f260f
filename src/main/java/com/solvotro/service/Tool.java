package com.solvotro.service;

import android.text.TextUtils;

import com.solvotro.R;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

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

	/** Figure key to its built-in picture; the app ships one face, which every figure shows. */
	public static Map<String, Integer> figureMap = new HashMap<String, Integer>();

	public static void initFigureMap() {
		for (int i = 0; i < 10; i++)
			figureMap.put(String.valueOf(i), R.drawable.facedefalt);
	}

	/** Rounded to two decimals. */
	public static Double formatDou(double value) {
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/** The JSON object in a reply body: from its first '{' to its last '}'. */
	public static String getJsonStr(String body) {
		return body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1);
	}

	private static long lastClickTime;

	/** True for a click within half a second of the last one. */
	public static boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}
}
