/*
 * Flattens any XML into one map from element name to trimmed text, using the last start tag seen
 * and skipping whitespace-only text; nesting is ignored and a repeated name keeps its last value.
 * Example: <c><version>12</version><apkurl>u</apkurl></c> gives version=12 and apkurl=u.
 */
package com.solvotro.parser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the server's version.xml: each element's text under the element's name.
 */
public final class ServerConfigParser {

	public static HashMap<String, String> parse(InputStream in) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		String name = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
				.next()) {
			if (event == XmlPullParser.START_TAG)
				name = parser.getName();
			else if (event == XmlPullParser.TEXT && !parser.isWhitespace())
				map.put(name, parser.getText().trim());
		}
		return map;
	}
}
