/*
 * Turns emoticon codes of the form [ee_N] into pictures. Both public methods match the same
 * pattern and look the name up by reflection on R.drawable, so a code counts only if a drawable of
 * exactly that name exists. The ee_N constants hold the codes themselves and are not read by these
 * methods.
 */
package com.solvotro.service;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons: each ee_N field holds the text that stands for the drawable ee_N in a message;
 * the emoticon grid looks the fields up by the drawable's name.
 */
public final class SmileUtils {
	public static final String
			ee_1 = "[ee_1]", ee_2 = "[ee_2]", ee_3 = "[ee_3]", ee_4 = "[ee_4]", ee_5 = "[ee_5]",
			ee_6 = "[ee_6]", ee_7 = "[ee_7]", ee_8 = "[ee_8]", ee_9 = "[ee_9]", ee_10 = "[ee_10]",
			ee_11 = "[ee_11]", ee_12 = "[ee_12]", ee_13 = "[ee_13]", ee_14 = "[ee_14]", ee_15 = "[ee_15]",
			ee_16 = "[ee_16]", ee_17 = "[ee_17]", ee_18 = "[ee_18]", ee_19 = "[ee_19]", ee_20 = "[ee_20]",
			ee_21 = "[ee_21]", ee_22 = "[ee_22]", ee_23 = "[ee_23]", ee_24 = "[ee_24]", ee_25 = "[ee_25]",
			ee_26 = "[ee_26]", ee_27 = "[ee_27]", ee_28 = "[ee_28]", ee_29 = "[ee_29]", ee_30 = "[ee_30]",
			ee_31 = "[ee_31]", ee_32 = "[ee_32]", ee_33 = "[ee_33]", ee_34 = "[ee_34]", ee_35 = "[ee_35]";

	private static final Pattern KEY = Pattern.compile("\\[(ee_\\d+)\\]");

	public static boolean containsKey(String text) {
		Matcher m = KEY.matcher(text);
		// matches() needs the whole text to be a single code: "[ee_3]" is true when
		// R.drawable.ee_3 exists, while "hi [ee_3]" or "[ee_3][ee_4]" is false.
		return m.matches() && drawable(m.group(1)) != 0;
	}

	/** The text with each known emoticon shown as its picture. */
	public static Spannable getSmiledText(Context context, CharSequence text) {
		Spannable span = new SpannableString(text);
		Matcher m = KEY.matcher(text);
		while (m.find()) {
			int id = drawable(m.group(1));
			if (id != 0)
				span.setSpan(new ImageSpan(context, id), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	private static int drawable(String name) {
		try {
			// A missing field or any reflection failure yields 0, which both callers treat as no
			// such emoticon.
			return com.solvotro.R.drawable.class.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}
}
