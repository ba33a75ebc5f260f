package com.solvotro.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

	/** Downloads the image at url; null when it cannot be fetched or decoded. */
	public Bitmap getImage(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5000);
			InputStream in = conn.getInputStream();
			byte[] data = readInputStream(in);
			in.close();
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			return null;
		}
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

	/** Debug output. */
	public static void SysetmOut(String text) {
		System.out.println(text);
	}
}
