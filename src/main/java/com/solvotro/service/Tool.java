package com.solvotro.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.solvotro.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

	/** Avatar keys "1" to "14"; their pictures are not in the app, so each shows the default face. */
	public static final Map<String, Integer> figureMap = new HashMap<String, Integer>();
	private static long lastClickTime;

	public static void initFigureMap() {
		for (int i = 1; i < 15; i++) {
			figureMap.put(String.valueOf(i), R.drawable.facedefalt);
		}
	}

	public static void SysetmOut(String text) {
		System.out.println(text);
	}

	/** True when the previous click was less than half a second ago. */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime < 500;
		lastClickTime = time;
		return fast;
	}

	/** Rounded to two decimals. */
	public static Double formatDou(double value) {
		return Math.round(value * 100) / 100.0;
	}

	public static Double formatDou2(double value) {
		return formatDou(value);
	}

	/** The picture at path scaled to w x h, or null. */
	public static Bitmap convertToBitmap(String path, int w, int h) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/** Downloads a picture; null on any failure. */
	public Bitmap getImage(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
