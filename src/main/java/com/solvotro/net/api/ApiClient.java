/*
 * Writes the SOAP envelope by hand, with the method name as the element and a fixed namespace, and
 * posts it with a matching SOAPAction header. It then walks the reply with a pull parser down to
 * the result element and turns that element into a tree through the recursive read. Any exception
 * along the way, an error status included, is printed and turned into null; callService and call
 * are plain aliases of request.
 */
package com.solvotro.net.api;

import android.text.TextUtils;
import android.util.Xml;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The server's web-service client: posts a SOAP 1.1 call and returns the method's result element
 * as nested nodes (every node a {@link SoapObject}, text-only elements as String), or null on any failure.
 */
public final class ApiClient {

	private static final String NAMESPACE = "http://tempuri.org/";

	/** The flag (debug mode) changes nothing. */
	public static SoapObject request(String baseUrl, String method, RequestParams params, boolean debug) {
		try {
			StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><")
					.append(method).append(" xmlns=\"").append(NAMESPACE).append("\">");
			for (Map.Entry<String, Object> e : params.entrySet()) {
				// Values are escaped with htmlEncode and turned to text with String.valueOf, so
				// null goes out as "null"; keys are written as element names without escaping.
				body.append('<').append(e.getKey()).append('>')
						.append(TextUtils.htmlEncode(String.valueOf(e.getValue())))
						.append("</").append(e.getKey()).append('>');
			}
			body.append("</").append(method).append("></soap:Body></soap:Envelope>");
			HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", "\"" + NAMESPACE + method + "\"");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(conn.getInputStream(), "UTF-8");
			// Envelope, Body, <method>Response, then its first child: the <method>Result element
			while (parser.getDepth() < 4) {
				parser.nextTag();
			}
			// When the result holds only text, read returns a String and this cast throws
			// ClassCastException, so such calls come back null.
			return (SoapObject) read(parser);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static SoapObject callService(String baseUrl, String method, RequestParams params, boolean debug) {
		return request(baseUrl, method, params, debug);
	}

	public static SoapObject call(String baseUrl, String method, RequestParams params, boolean debug) {
		return request(baseUrl, method, params, debug);
	}

	/** Reads the element the parser stands on: its text if it holds only text, else a node of its children. */
	private static Object read(XmlPullParser parser) throws Exception {
		SoapObject node = new SoapObject(NAMESPACE, "anyType");
		String text = "";
		int event;
		while ((event = parser.next()) != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG) {
				node.addProperty(parser.getName(), read(parser));
			} else if (event == XmlPullParser.TEXT) {
				text += parser.getText();
			}
		}
		// Children win over text: an element with any child keeps only its children, and an empty
		// element comes back as an empty node. Example: <R><a>1</a><b><c>2</c></b></R> gives a
		// node whose property a is "1" and whose property b is a node holding c = "2".
		return node.getPropertyCount() == 0 && text.length() > 0 ? text : node;
	}
}
