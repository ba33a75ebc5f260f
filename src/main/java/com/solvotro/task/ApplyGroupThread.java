/*
 * Sends the current user's id and token, with a group id, to the ApplyGroup service on a
 * background thread and reports the outcome to the caller's Handler. The constructor captures the
 * group id and the shared UserInfo, and run() makes one service call and posts one message: 10 on
 * success, 4 on any other result, 5 when there is no response.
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
 * 申请加入群组
 * **/
public final class ApplyGroupThread extends Thread {
	private Handler handler;
	private UserInfo userSession;
	private int groupId;

	public ApplyGroupThread(Context context, Handler handler, int id) {
		this.handler = handler;
		this.groupId = id;
		userSession = UserInfo.getInstance(context);
	}

	@Override
	public final void run() {
		super.run();
		RequestParams rp = new RequestParams();
		rp.put("userid", userSession.getUserId());
		rp.put("token", userSession.getToken());
		rp.put("groupid", Integer.valueOf(groupId));
		SoapObject response = ApiClient.callService(ServerConfig.baseUrl, "ApplyGroup", rp,
				ServerConfig.debugMode);
		Message msg = handler.obtainMessage();
		if (response != null) {
			String status = response.getProperty("result").toString();
			if ("0".equals(status)) {
				// On result "0" the group flag is set to -1 and persisted, not to the requested
				// group id.
				userSession.setIsInGroup(-1);
				userSession.saveToPrefs();
				msg.what = 10;
			} else {
				msg.what = 4;
			}
		} else {
			msg.what = 5;
		}
		handler.sendMessage(msg);
	}
}
