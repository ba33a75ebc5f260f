/*
 * Builds the multipart body by hand on a single HttpURLConnection: one text part per map entry in
 * the map's iteration order, then the optional file part, then the closing boundary. After that
 * the reply is read in full and decoded. Headers and text are written as UTF-8, and every part is
 * fenced by the one fixed boundary string.
 */
package com.solvotro.http;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Posts form fields and an optional file as multipart/form-data.
 */
public final class HttpUploader {
	private static final String BOUNDARY = "----solvotroFormBoundary";

	/** Returns the reply body. */
	public static String upload(String url, Map params, FileFormPart part)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		OutputStream out = conn.getOutputStream();
		// Each value becomes text through string concatenation, so a null value is sent as "null".
		for (Object key : params.keySet()) {
			write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key
					+ "\"\r\n\r\n" + params.get(key) + "\r\n");
		}
		if (part != null) {
			write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
					+ part.fieldName + "\"; filename=\"" + part.fileName
					+ "\"\r\nContent-Type: " + part.contentType + "\r\n\r\n");
			InputStream in = new FileInputStream(part.file);
			copy(in, out);
			in.close();
			write(out, "\r\n");
		}
		// The trailing "--" after the boundary closes the form, as multipart/form-data requires.
		write(out, "--" + BOUNDARY + "--\r\n");
		out.close();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// An error status of 400 or above makes getInputStream throw IOException, which this
		// method passes on to its caller.
		InputStream in = conn.getInputStream();
		copy(in, body);
		in.close();
		return body.toString("UTF-8");
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;)
			out.write(buffer, 0, n);
	}
}
