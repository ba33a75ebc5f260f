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

	/** The JSON object in a reply body: from its first '{' to its last '}'. */
	public static String getJsonStr(String body) {
		return body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1);
	}
}
