/*
 * Asks GetNewTimestamp for the latest timestamp with the stored user id and token, with the debug
 * flag always false. It passes the raw response as obj on what 0. Result "3" gives what 3 and any
 * other result gives what 96.
 */
package com.solvotro.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.solvotro.base.UserInfo;
import com.solvotro.config.ServerConfig;
import com.solvotro.net.api.ApiClient;
import com.solvotro.net.api.RequestParams;

import org.ksoap2.serialization.SoapObject;

/**
 * 获取最新时间戳
 */
public final class TimestampThread extends Thread {

	private UserInfo userData;
	private Handler handler;

	public TimestampThread(Context cmt, Handler handler) {
		this.handler = handler;
		userData = UserInfo.getInstance(cmt);
	}

	@Override
	public void run() {
		super.run();

		RequestParams requestParams = new RequestParams();

		requestParams.put("userid", userData.getUserId());
		requestParams.put("token", userData.getToken());

		SoapObject js = ApiClient.request(ServerConfig.baseUrl,
				"GetNewTimestamp", requestParams,
				false);

		// When the request returns null, no message is sent, so the handler hears nothing from
		// this run.
		if (js != null) {
			String result = js.getProperty("result").toString();
			Message msg = handler.obtainMessage();

			if ("0".equals(result)) {
				msg.obj = js;
				msg.what = 0;
				handler.sendMessage(msg);
			} else if ("3".equals(result)) {
				msg.what = 3;
				handler.sendMessage(msg);
			} else {
				msg.what = 96;
				handler.sendMessage(msg);
			}
		}
	}

}
