/*
 * Requests the details for PayFragment's orderCode from the server on a background thread. It
 * parses the XML reply with parseXml into the fragment's payParams and posts the result to the
 * fragment's handler. The Message is obtained in the constructor and is sent at the end of every
 * run.
 */
package com.solvotro.ui;

import android.os.Message;

import com.solvotro.config.ServerUrls;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class WeChatPayThread extends Thread {
	final PayFragment owner;
	Message message;

	WeChatPayThread(PayFragment ui) {
		this.owner = ui;
		this.message = this.owner.handler.obtainMessage();
	}

	@Override
	public final void run() {
		try {
			// Check-and-clear of the shared flag: the first run after it was armed makes the
			// request and reports 102. Later runs report 103 without a request.
			if (PayFragment.payInProgress) {
				PayFragment.payInProgress = false;
				StringBuilder buffer = new StringBuilder();
				buffer.append(ServerUrls.legacyHostUrl).append(
						"/wxpay/wxbuy.php?uid=");
				buffer.append(this.owner.userManager.getUserId()).append(
						"&code=").append(this.owner.orderCode);
				String url = buffer.toString();
				URL ur = new URL(url);
				URLConnection conn = ur.openConnection();
				conn.setConnectTimeout(120000);
				InputStream input = conn.getInputStream();
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				while (true) {
					int str = input.read();
					if (str == -1) {
						break;
					}
					output.write(str);
				}
				String str = output.toString();
				if (str != null) {
					this.owner.payParams = PayFragment.parseXml(str);
				}
				input.close();
				output.close();
				this.message.what = 102;
			} else {
				this.message.what = 103;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// obj is payParams in every case. If an exception happened before what was set, what stays
		// 0, which PayHandler ignores.
		this.message.obj = this.owner.payParams;
		this.owner.handler.sendMessage(this.message);
	}
}
