/*
 * Static helpers used across the app: slicing comma lists, reading streams, picture lookup maps,
 * click throttling, gold checks, number and unit conversion, loading or downloading pictures, and
 * cutting JSON out of a reply. The two maps start out empty or null and must be filled by
 * initFigureMap and initShareMap before any lookup. The click check keeps one static time shared
 * by every caller.
 */
package com.solvotro.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import com.common.util.DateFormatter;
import com.solvotro.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import java.net.HttpURLConnection;
import java.util.Map;

/**
 * App-wide helpers.
 */
public final class Tool {

	/**
	 * Returns count items of the comma-separated list data from index start, joined by commas.
	 */
	public static String getKlinsData(String data, int start, int count) {
		// Example: data "a,b,c,d,e" with start 1 and count 3 gives "b,c,d"; start 3 with count 5
		// is cut at the end and gives "d,e". A start past the item count throws.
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

	/** 头像编号 "0" 到 "14" → 图片; the app ships one face, which every figure shows. */
	public static final Map<String, Integer> figureMap = new HashMap<String, Integer>();
	/** K线形态序号(0-9 看涨, 10-19 看跌) → 图片 */
	public static Map<String, Integer> shareType;
	private static long lastClickTime;

	public static void initFigureMap() {
		for (int i = 0; i < 15; i++) {
			figureMap.put(String.valueOf(i), R.drawable.facedefalt);
		}
	}

	public static void initShareMap() {
		int[] ids = { R.drawable.rise_morningstar, R.drawable.rise_threesoldier, R.drawable.rise_v_bottom,
				R.drawable.rise_w_bottom, R.drawable.rise_head_shoulder, R.drawable.rise_round_bottom,
				R.drawable.rise_island_bottom, R.drawable.rise_ascending_triangle, R.drawable.rise_dawn_flash,
				R.drawable.rise_sunrise, R.drawable.fall_morningstar, R.drawable.fall_threesoldier,
				R.drawable.fall_v_bottom, R.drawable.fall_w_bottom, R.drawable.fall_head_shoulder,
				R.drawable.fall_round_bottom, R.drawable.fall_island_bottom, R.drawable.fall_ascending_triangle,
				R.drawable.fall_dawn_flash, R.drawable.fall_sunrise };
		// Index i of ids becomes key String.valueOf(i), so the array order fixes the keys: "0" is
		// the first rise picture and "10" the first fall picture.
		shareType = new HashMap<String, Integer>();
		for (int i = 0; i < ids.length; i++) {
			shareType.put(String.valueOf(i), ids[i]);
		}
	}

	public static void SysetmOut(String text) {
		System.out.println(text);
	}

	/** 距上次点击不足 ms 毫秒 */
	public static boolean isFastDoubClick(int ms) {
		long now = System.currentTimeMillis();
		// lastClickTime is updated even when the click is judged fast, so a run of taps each under
		// ms apart keeps returning true; the very first call compares against 0.
		boolean fast = now - lastClickTime < ms;
		lastClickTime = now;
		return fast;
	}

	public static boolean isFastDoubleClick() {
		return isFastDoubClick(500);
	}

	/** 对战场次 "1"/"2"/"3" 的入场金币 1000/5000/10000 */
	public static boolean hadEnoughGold(String level, int gold) {
		// Any level other than "2" or "3", null included, needs 1000; level "2" with 4999 gold
		// gives false, and with 5000 gives true.
		return gold >= ("3".equals(level) ? 10000 : "2".equals(level) ? 5000 : 1000);
	}

	/** 保留两位小数 */
	public static Double formatDou(double value) {
		return DateFormatter.round(value);
	}

	public static Double formatDou2(double value) {
		return formatDou(value);
	}

	public static int dip2px(Context context, int dip) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 11 dip at density 1.5 is 16.5 +
		// 0.5 = 17.0, which gives 17.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 1..size 的随机排列, 逗号分隔 */
	public static String getRandomList(int size) {
		List ids = new ArrayList();
		for (int i = 1; i <= size; i++) {
			ids.add(i);
		}
		Collections.shuffle(ids);
		return TextUtils.join(",", ids);
	}

	/** 带盘者头像: 默认头像 */
	public static void getFingure(ImageView view, Context context) {
		// Needs initFigureMap first; otherwise get returns null and unboxing it throws
		// NullPointerException.
		view.setImageResource(figureMap.get("0"));
	}

	/** 头像图片 name: 本地缓存的, 没有时下载 */
	public static Bitmap getFingure(com.solvotro.base.UserInfo user, String name) {
		// Tries name.png in the local DataApplication.imgurl folder first, scaled to 100 x 100;
		// only when that fails does it download from the server's image folder, unscaled and on
		// the calling thread.
		Bitmap bitmap = convertToBitmap(DataApplication.imgurl + "/" + name + ".png", 100, 100);
		return bitmap != null ? bitmap : new Tool().getImage(com.solvotro.config.ServerUrls.fingerImageUrl + "image/" + name + ".png");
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

	/** Epoch seconds as local date and time, e.g. "2026-12-14 15:30". */
	public static String formatTime(Object seconds) {
		return DateFormatter.format(seconds.toString());
	}

	/** The text with ASCII characters turned full-width, so that lines wrap evenly. */
	public static String ToDBC(Object text) {
		char[] c = text.toString().toCharArray();
		for (int i = 0; i < c.length; i++) {
			// A space maps to U+3000; other ASCII from '!' (33) to '~' (126) shifts by 65248 into
			// the full-width block, so 'A' (65) becomes U+FF21; all other characters are left as
			// they are.
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < 127) {
				c[i] += 65248;
			}
		}
		return new String(c);
	}

	/** The picture at path scaled to w x h, or null. */
	public static Bitmap convertToBitmap(String path, int w, int h) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// createScaledBitmap stretches to exactly w x h, so the aspect ratio is not kept; a
		// missing or undecodable file gives null.
		return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	/** The JSON object in a reply body: from its first '{' to its last '}'. */
	public static String getJsonStr(String body) {
		// Example: cb({"a":1}); gives {"a":1}. A body with no '{' makes indexOf return -1, and
		// substring then throws.
		return body.substring(body.indexOf('{'), body.lastIndexOf('}') + 1);
	}
}
