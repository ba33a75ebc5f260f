/*
 * Fetches the server's reply for one order on a background thread and posts it to PayFragment's
 * handler as code 101. The URL is built from legacyHostUrl with the user id and the order code,
 * and the body is read to its end. On any exception the reply stays null, but the message is still
 * sent.
 */
package com.solvotro.ui;

import android.os.Message;

import com.solvotro.config.ServerUrls;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class UnionPayThread extends Thread {
    final PayFragment owner;
    private final String code;

    UnionPayThread(PayFragment fragment, String code) {
        super();
        this.owner = fragment;
        this.code = code;
    }

    @Override
    public final void run() {
		StringBuilder buffer;
		URL url;
		URLConnection conn;
		InputStream input;
		ByteArrayOutputStream output;
		// Holds each byte read; the order code is the field this.code.
		int code;
		String result = null;
		try {
			String tempStr = "";
			do {
				buffer = new StringBuilder();
				buffer.append(ServerUrls.legacyHostUrl).append(
						"/pay/yinlianbuy.php?uid=");
				buffer.append(this.owner.userManager.getUserId()).append(
						"&code=").append(this.code);
				tempStr = buffer.toString();

				url = new URL(tempStr);
				conn = url.openConnection();
				// The limit of 120000 ms, two minutes, applies to establishing the connection.
				conn.setConnectTimeout(120000);
				input = conn.getInputStream();
				output = new ByteArrayOutputStream();
				while (true) {
					code = input.read();
					if (code == -1) {
						// The bytes are decoded with the platform default charset, and only after
						// the stream has ended.
						result = output.toString();
						break;
					}
					output.write(code);
				}
				input.close();
				output.close();
				break;
			} while (true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message msg = this.owner.handler.obtainMessage();
		msg.what = 101;
		msg.obj = result;
		this.owner.handler.sendMessage(msg);

	}
}
