// Stand-in for the community SDK's com.umeng.comm.ui.event.HashTagParser: finds the #topics# of a text.
package com.umeng.comm.ui.event;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HashTagParser {

	private static final Pattern TAG = Pattern.compile("#[^#]+#");

	/** Each tag once, with its # marks, in the order met. */
	public static List<String> parse(String text) {
		List<String> tags = new ArrayList<String>();
		Matcher matcher = TAG.matcher(text);
		while (matcher.find()) {
			if (!tags.contains(matcher.group())) {
				tags.add(matcher.group());
			}
		}
		return tags;
	}
}
