/*
 * Dissolves the user's circle through DismissGroup on a worker thread, sending the session's user
 * id, token and group id. On result "0" the session's group id is reset to 0 and saved, and the
 * handler gets what 8. Any other result, or no response, gives what 99.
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
 * 解散圈子线程
 * 
 */
public final class DismissGroupThread extends Thread {

	private Handler handler;

	private UserInfo userSession;

	public DismissGroupThread(Context context, Handler handler) {
		this.handler = handler;
		this.userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams params = new RequestParams();
		params.put("userid", this.userSession.getUserId());
		params.put("token", this.userSession.getToken());
		params.put("groupid", this.userSession.getIsInGroup());
		SoapObject response = ApiClient.request(ServerConfig.baseUrl, "DismissGroup",
				params, ServerConfig.debugMode);
		Message msg = this.handler.obtainMessage();
		if (response != null) {
			String result = response.getProperty("result").toString();
			if ("0".equals(result)) {
				// With the group id at 0, tasks that require a group id above 0, such as
				// MessageFetcher and ConnectivityChecker, skip their requests afterwards.
				this.userSession.setIsInGroup(0);
				this.userSession.saveToPrefs();
				msg.what = 8;
			} else {
				msg.what = 99;
			}
		} else {
			msg.what = 99;
		}
		this.handler.sendMessage(msg);
	}
}
