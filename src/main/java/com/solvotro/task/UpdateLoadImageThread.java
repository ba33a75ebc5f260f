/*
 * Sends an image URL with the user's id and token to the UpdateLoadImage service on a background
 * thread and reports the result to the Handler. UserInfo is not changed; success posts what 0, any
 * other result posts 4, and no response posts 5.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerUrls;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

public final class UpdateLoadImageThread extends Thread {
	private Handler handler;
	private UserInfo userSession;
	private String imageUrl;

	public UpdateLoadImageThread(Context context, Handler handler,
			String imageUrl) {
		this.handler = handler;
		userSession = UserInfo.getInstance(context);
		this.imageUrl = imageUrl;
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("userid", userSession.getUserId());
		rp.put("token", userSession.getToken());
		rp.put("imageurl", imageUrl);
		Message msg = handler.obtainMessage();
		SoapObject response = ApiClient.callService(ServerUrls.baseUrl, "UpdateLoadImage", rp,
				ServerUrls.debugMode);
		// The 4 and 5 failure codes match those used by ApplyGroupThread and StockReportThread.
		if (response != null) {
			String status = response.getProperty("result").toString();
			if ("0".equals(status)) {
				msg.what = 0;
			} else {
				msg.what = 4;
			}
		} else {
			msg.what = 5;
		}
		handler.sendMessage(msg);
	}
}
