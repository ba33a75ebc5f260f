package com.solvotro.service;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

	/** Reads the whole stream. */
	public static byte[] readInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		return out.toByteArray();
	}
}
